// Kotlin stdlib: kotlin.jvm.internal.PropertyReference (CallableReference with its reflected form computed on demand).
package unnamed;

public abstract class PropertyReferenceBase implements ReturnTypeInfo {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    private ReturnTypeInfo reflected;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    /** The reflected form, computed once; without Kotlin reflection it is the reference itself. */
    public abstract ReturnTypeInfo getExtendedInfo();

    public final Object getReflected() {
        ReturnTypeInfo result = reflected;
        if (result == null) {
            result = getExtendedInfo();
            reflected = result;
        }
        if (result == this) {
            // Kotlin throws KotlinReflectionNotSupportedError, an Error, here; this stub throws
            // UnsupportedOperationException, so exception handlers catch it.
            throw new UnsupportedOperationException(
                    "Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        return result;
    }
}
