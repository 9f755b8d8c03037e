// Kotlin stdlib: kotlin.jvm.internal.CallableReference.NO_RECEIVER.
package unnamed;

/**
 * noReceiver is a plain Object here, unlike Kotlin's NO_RECEIVER, a serializable singleton.
 */
public final class KotlinReflectionHolder {
    /** Marks a reference that has no bound receiver. */
    public static final Object noReceiver = new Object();

    private KotlinReflectionHolder() {
    }
}
