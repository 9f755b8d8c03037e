// Kotlin stdlib: KTypeProjection.Companion (invariant projections).
package unnamed;

public final class Projections {
    private Projections() {
    }

    public static Projection invariant(TypeRef type) {
        return new Projection(type, Variance.INVARIANT);
    }
}
