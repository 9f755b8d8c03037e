/*
 * Exposes the int flags field of an EsFlagsHolder as a mutable property reference; the shared
 * INSTANCE reads the field boxed as an Integer.
 */
package unnamed;

public final class EsFlagsProperty extends MutablePropertyRef {
    public static final EsFlagsProperty INSTANCE = new EsFlagsProperty(EsFlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((EsFlagsHolder) receiver).flags);
    }

    /**
     * Any Number is accepted and narrowed by intValue, so a Long or Double loses excess range or
     * fraction.
     */
    @Override
    public final void setValue(Object receiver, Object value) {
        ((EsFlagsHolder) receiver).flags = ((Number) value).intValue();
    }

    public EsFlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
