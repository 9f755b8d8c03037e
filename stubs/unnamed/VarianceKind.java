// Kotlin type system: TypeVariance.
package unnamed;

public enum VarianceKind {
    IN, OUT, INV
}
