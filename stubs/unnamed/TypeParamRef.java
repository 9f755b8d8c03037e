// Kotlin stdlib: kotlin.reflect.KTypeParameter (a named type parameter with its variance).
package unnamed;

public interface TypeParamRef extends ClassifierBase {
    String name();

    Variance variance();
}
