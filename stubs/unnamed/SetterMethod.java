// Kotlin stdlib: kotlin.reflect.KMutableProperty.Setter.
package unnamed;

public interface SetterMethod {
}
