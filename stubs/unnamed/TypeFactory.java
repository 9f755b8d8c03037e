// kotlinx-metadata: KmClassifier (a class, type parameter or type alias that a type names).
package unnamed;

public abstract class TypeFactory {
}
