/*
 * Reflective property reference to the int flags field of FlagHolder, read through get and written
 * through setValue on a receiver cast to FlagHolder. INSTANCE is one shared reference to that
 * field.
 */
package unnamed;

public final class FlagsProperty extends MutablePropertyRef {
    public static final FlagsProperty INSTANCE = new FlagsProperty(FlagHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return ((FlagHolder) receiver).flags;
    }

    @Override
    public final void setValue(Object receiver, Object value) {
        ((FlagHolder) receiver).flags = ((Number) value).intValue();
    }

    public FlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
