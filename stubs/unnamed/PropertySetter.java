// Kotlin stdlib: kotlin.reflect.KMutableProperty1.set (writes a receiver's property).
package unnamed;

public interface PropertySetter {
    void setValue(Object receiver, Object value);
}
