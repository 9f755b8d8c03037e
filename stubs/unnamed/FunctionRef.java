// Kotlin stdlib: kotlin.jvm.internal.FunctionReferenceImpl (a reference to a named function).
package unnamed;

public class FunctionRef {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        this(arity, KotlinReflectionHolder.noReceiver, owner, name, signature, flags, 0, 0);
    }

    /** The last two words are flags of the compiled reference that this stand-in does not read. */
    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int moreFlags, int adapterFlags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
