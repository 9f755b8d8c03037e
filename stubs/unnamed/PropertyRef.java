// Kotlin stdlib: kotlin.reflect.KProperty (a property reference's owner, name and signature).
package unnamed;

public interface PropertyRef {
}
