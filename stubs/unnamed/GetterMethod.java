// Kotlin stdlib: kotlin.reflect.KProperty.Getter.
package unnamed;

public interface GetterMethod {
}
