/*
 * Holds one volatile long, so every thread sees its latest write.
 */
package unnamed;

public final class CounterHolder {

    public volatile long value;

}
