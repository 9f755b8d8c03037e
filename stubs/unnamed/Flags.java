// Kotlin reflect (Java type enhancement): PredefinedEnhancementInfo's NOT_PLATFORM qualifiers (not null, no mutability).
package unnamed;

public final class Flags {
    public static final FlagValue DEFAULT = new FlagValue("NOT_NULL", null, false, false, false);

    private Flags() {
    }
}
