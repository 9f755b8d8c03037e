// kotlinx.serialization error text helpers: appends the Kotlin class of an object to a message.
package unnamed;

public final class Messages {
    private Messages() {
    }

    /** builder + the class as a KClass prints it. */
    public static String appendClass(ReflectionFactory factory, Class type, StringBuilder builder) {
        return builder.append("class ").append(type.getName()).toString();
    }
}
