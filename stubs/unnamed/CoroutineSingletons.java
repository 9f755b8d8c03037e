// kotlin.coroutines.intrinsics.CoroutineSingletons: COROUTINE_SUSPENDED, returned by a suspend call that did not finish yet.
package unnamed;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
