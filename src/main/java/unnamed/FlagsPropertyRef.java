/*
 * Property reference for the flags field of FlagHolder that reads and writes the field directly,
 * bypassing the reflected getter and setter that MutablePropertyRef would otherwise call.
 */
package unnamed;

public final class FlagsPropertyRef extends MutablePropertyRef {

    public static final FlagsPropertyRef flagsProperty = new FlagsPropertyRef(
            FlagHolder.class,
            "flags",
            "getFlags$org_jetbrains_kotlin_kotlin_metadata()I",
            0);

    @Override
    public final Object get(Object receiver) {
        FlagHolder flagsOwner = (FlagHolder) receiver;
        return Integer.valueOf(flagsOwner.flags);
    }

    @Override
    public final void setValue(Object receiver, Object value) {
        FlagHolder flagsOwner = (FlagHolder) receiver;
        // Any Number is accepted and narrowed by intValue, so a Long of 4294967297 stores 1.
        flagsOwner.flags = ((Number) value).intValue();
    }

    public FlagsPropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
