// Kotlin reflect (Java descriptors): RawTypeImpl's bound check (both bounds of a raw type name the same class).
package unnamed;

public final class RawTypeChecker {
    public static final RawTypeChecker instance = new RawTypeChecker();

    private RawTypeChecker() {
    }

    public void check(PlainType lower, PlainType upper) {
        if (!lower.getConstructor().equals(upper.getConstructor())) {
            throw new IllegalStateException("Lower bound " + lower + " of a raw type is not a subtype of its upper bound " + upper);
        }
    }
}
