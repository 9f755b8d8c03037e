// Kotlin stdlib: kotlin.reflect.KMutableProperty1 (a property of one receiver: value, getter, setter).
package unnamed;

public interface PropertyGetter {
    GetterMethod getGetterMethod();

    SetterMethod getSetterMethod();

    Object get(Object receiver);

    Object invoke(Object receiver);
}
