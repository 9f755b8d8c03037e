// Kotlin reflect (descriptors): TypeWithEnhancementKt (getEnhancement, wrapEnhancement).
package unnamed;

public final class TypeEnhancement {
    private TypeEnhancement() {
    }

    /** The enhancement a type carries, or null. */
    public static TypeBase getEnhancement(TypeBase type) {
        return type instanceof Enhanced ? ((Enhanced) type).enhancement : null;
    }

    /** Attaches an enhancement to a type; a null enhancement leaves the type as it is. */
    public static ResolvedType wrapEnhancement(ResolvedType type, TypeBase enhancement) {
        // An Enhanced type gets wrapped again, unlike the library, which first rewraps its origin;
        // the self check here is identity, not equals.
        if (enhancement == null || type == enhancement) {
            return type;
        }
        return new Enhanced(type, enhancement);
    }

    /** TypeWithEnhancement: a type together with its enhanced form (the origin answers for it). */
    public static final class Enhanced extends ResolvedType {
        public final ResolvedType origin;
        public final TypeBase enhancement;

        public Enhanced(ResolvedType origin, TypeBase enhancement) {
            this.origin = origin;
            this.enhancement = enhancement;
        }

        @Override
        public TypeConstructorRef getConstructor() {
            return origin.getConstructor();
        }

        @Override
        public boolean isMarkedNullable() {
            return origin.isMarkedNullable();
        }

        @Override
        public MemberScope memberScope() {
            return origin.memberScope();
        }
    }
}
