// Kotlin reflect: KClassifiers.createType, KClass.typeParameters, and TypeIntersectionScope.create.
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TypeHelpers {
    private TypeHelpers() {
    }

    /**
     * classifier.createType(arguments, nullable, annotations). Kotlin's default mask: 1 leaves the
     * arguments empty, 2 makes the type not nullable (4, annotations, are always empty here).
     */
    public static ReflectedType createType(ClassifierBase classifier, List arguments, boolean nullable, int defaults) {
        if ((defaults & 1) != 0) {
            arguments = CollectionsKt.emptyList();
        }
        if ((defaults & 2) != 0) {
            nullable = false;
        }
        // No check that the argument count matches the classifier's type parameters, unlike the
        // library, which throws IllegalArgumentException on a mismatch.
        return new ReflectedType(classifier, arguments, nullable, CollectionsKt.emptyList(), null, false, false, false, null, null);
    }

    public static List typeParametersOf(ClassRef classRef) {
        return classRef.getTypeParameters();
    }

    /**
     * The member scopes of the types chained (empty scopes dropped, chains flattened); with more
     * than one scope, the chain is wrapped so overridden members are filtered out.
     */
    public static MemberScope intersectionScope(String message, Collection types) {
        ScopeList scopes = new ScopeList();
        for (Object type : types) {
            MemberScope scope = ((TypeBase) type).memberScope();
            if (scope == EmptyScope.instance) {
                continue;
            }
            if (scope instanceof ChainedScope) {
                for (MemberScope inner : ((ChainedScope) scope).scopes) {
                    scopes.add(inner);
                }
            } else {
                scopes.add(scope);
            }
        }
        switch (scopes.count) {
            case 0:
                return EmptyScope.instance;
            case 1:
                return (MemberScope) scopes.get(0);
            default:
                return new DelegatingMemberScope(new ChainedScope(message, (MemberScope[]) scopes.toArray(new MemberScope[0])));
        }
    }
}
