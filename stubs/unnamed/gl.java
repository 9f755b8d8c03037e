// kotlinx.coroutines.CoroutineStart: when a launched body starts (LAZY = only once started).
package unnamed;

public enum gl {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
