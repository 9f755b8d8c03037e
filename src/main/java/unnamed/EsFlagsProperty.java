package unnamed;

public final class EsFlagsProperty extends MutablePropertyRef {
    /**
     * Property reference for EsFlagsHolder.flags. Reads box the int, and writes take any Number
     * narrowed with intValue().
     */
    public static final EsFlagsProperty INSTANCE = new EsFlagsProperty(EsFlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((EsFlagsHolder) obj).flags);
    }

    @Override
    public final void setValue(Object obj, Object obj2) {
        ((EsFlagsHolder) obj).flags = ((Number) obj2).intValue();
    }

    public EsFlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
