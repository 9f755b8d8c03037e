// kotlinx.coroutines.internal.Segment: one segment of a waiter queue (only passed along here).
package unnamed;

public abstract class Segment {
}
