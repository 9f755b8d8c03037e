// Ktor: io.ktor.util.reflect.TypeInfo, a class with its full type (the type may be null).
package unnamed;

import java.util.Objects;

public final class TypeInfo {
    public final ClassRef type;
    public final TypeRef kotlinType;

    public TypeInfo(ClassRef type, TypeRef kotlinType) {
        this.type = type;
        this.kotlinType = kotlinType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeInfo && type.equals(((TypeInfo) other).type)
                && Objects.equals(kotlinType, ((TypeInfo) other).kotlinType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, kotlinType);
    }
}
