// Kotlin reflect (descriptors): KotlinType.
package unnamed;

public abstract class TypeBase implements TypeRef {
    /** The type with its wrappers removed. */
    public abstract ResolvedType unwrap();

    public abstract TypeConstructorRef getConstructor();

    public abstract boolean isMarkedNullable();

    /** The members of a value of this type. */
    public abstract MemberScope memberScope();
}
