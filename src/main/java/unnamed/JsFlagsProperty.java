package unnamed;

public final class JsFlagsProperty extends MutablePropertyRef {
    /**
     * Property reference for FlagsHolder.flags. Reads box the int, and writes take any Number
     * narrowed with intValue().
     */
    public static final JsFlagsProperty INSTANCE = new JsFlagsProperty(FlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    @Override
    public final void setValue(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }

    public JsFlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
