// Kotlin stdlib: kotlin.jvm.internal.Reflection's factory (ReflectionFactory).
package unnamed;

public final class ClassLookup {
    public static final ReflectionFactory factory = ReflectionFactory.instance;

    private ClassLookup() {
    }

    /** Reflection.typeOf(Class): the non-nullable type of the class, with no type arguments. */
    public static TypeRef typeOf(Class jClass) {
        // Wraps the class directly; Reflection.typeOf instead asks the factory's typeOf.
        return new ClassTypeRef(factory.kotlinClass(jClass));
    }
}
