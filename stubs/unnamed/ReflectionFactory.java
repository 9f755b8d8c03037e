// Kotlin stdlib: kotlin.jvm.internal.ReflectionFactory (without kotlin-reflect: references reflect to themselves).
package unnamed;

public class ReflectionFactory {
    public static final ReflectionFactory instance = new ReflectionFactory();

    public ReturnTypeInfo extendedInfo(MutablePropertyRef reference) {
        return reference;
    }

    /** Reflection.getOrCreateKotlinClass. */
    public ClassRef kotlinClass(Class jClass) {
        return new ClassReferenceImpl(jClass);
    }
}
