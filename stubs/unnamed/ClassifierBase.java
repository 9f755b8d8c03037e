// Kotlin stdlib: kotlin.reflect.KClassifier.
package unnamed;

public interface ClassifierBase {
}
