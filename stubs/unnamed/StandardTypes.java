// Kotlin reflect: StandardKTypes (the types kotlin.Unit and kotlin.Any).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class StandardTypes {
    public static final ReflectedType unitType = classType(kotlin.Unit.class);
    public static final ReflectedType anyType = classType(Object.class);

    private StandardTypes() {
    }

    private static ReflectedType classType(Class type) {
        return new ReflectedType(ClassLookup.factory.kotlinClass(type), CollectionsKt.emptyList(), false, CollectionsKt.emptyList(),
                null, false, false, false, null, new TypeComputation(type, 3));
    }
}
