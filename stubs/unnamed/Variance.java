// Kotlin stdlib: kotlin.reflect.KVariance.
package unnamed;

public enum Variance {
    INVARIANT, IN, OUT
}
