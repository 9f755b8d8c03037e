/*
 * Collects doubles into a buffer that grows as needed, and returns a copy trimmed to the count
 * written.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayBuilder extends ArrayBuilderBase {
    public double[] buffer;
    public int position;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(buffer, position);
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        if (buffer.length < requiredCapacity) {
            // The buffer grows to whichever is larger, twice its length or the required capacity.
            // From length 10, a requirement of 15 gives 20 and a requirement of 25 gives 25. From
            // length 0, the requirement itself is used.
            buffer = Arrays.copyOf(buffer, requiredCapacity < (buffer.length * 2) ? (buffer.length * 2) : requiredCapacity);
        }
    }

    @Override
    public final int getSize() {
        return position;
    }
}
