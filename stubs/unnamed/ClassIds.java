// Kotlin reflect (runtime): ReflectClassUtilKt.classId (the class id of a loaded class).
package unnamed;

public final class ClassIds {
    private ClassIds() {
    }

    public static ClassIdentifier of(Class type) {
        if (type.isPrimitive()) {
            throw new IllegalArgumentException("Can't compute ClassId for primitive type: " + type);
        }
        if (type.isArray()) {
            throw new IllegalArgumentException("Can't compute ClassId for array type: " + type);
        }
        Class declaring = type.getDeclaringClass();
        if (type.getEnclosingMethod() == null && type.getEnclosingConstructor() == null
                && !type.getSimpleName().isEmpty() && declaring != null) {
            return of(declaring).child(Name.identifier(type.getSimpleName()));
        }
        // Local and anonymous classes land here unmarked; the library builds a ClassId flagged as
        // local.
        return new ClassIdentifier(new FqName(type.getName()));
    }
}
