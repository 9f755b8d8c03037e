// Kotlin stdlib: kotlin.Pair (a pair of two values, `first` and `second`).
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public class ChannelSpec implements Serializable {
    public final Object first;
    public final Object second;

    public ChannelSpec(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelSpec)) {
            return false;
        }
        ChannelSpec that = (ChannelSpec) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
