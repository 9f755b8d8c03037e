/*
 * Exposes the int flags field of a FlagsHolder as a mutable property reference; the shared
 * INSTANCE reads the field boxed as an Integer.
 */
package unnamed;

public final class JsFlagsProperty extends MutablePropertyRef {
    public static final JsFlagsProperty INSTANCE = new JsFlagsProperty(FlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((FlagsHolder) receiver).flags);
    }

    /**
     * Any Number is accepted and narrowed by intValue, so a Long or Double loses excess range or
     * fraction.
     */
    @Override
    public final void setValue(Object receiver, Object value) {
        ((FlagsHolder) receiver).flags = ((Number) value).intValue();
    }

    public JsFlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
