// kotlinx.coroutines.CoroutineStart: when a launched body starts (LAZY = only once started).
package unnamed;

public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
