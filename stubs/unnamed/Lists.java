// Kotlin stdlib: kotlin.collections.CollectionsKt.listOf(element) (a one-element list).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /**
     * kotlin.coroutines.intrinsics.intercepted: the continuation as the context's interceptor
     * would run it. No interceptor stand-in wraps continuations, so it resumes where resumed.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }

    /** KClasses.staticFunctions: the class's static functions. */
    public static java.util.Collection staticFunctions(ClassOwner owner) {
        return owner.staticFunctions();
    }
}
