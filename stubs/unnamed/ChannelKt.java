// kotlinx.coroutines.channels.ChannelKt: the Channel(capacity) factory, with its defaults mask.
package unnamed;

public final class ChannelKt {
    private ChannelKt() {
    }

    /** Channel(capacity); onBufferOverflow is left at SUSPEND by the defaults mask. */
    public static BufferedChannel Channel(int capacity, Object onBufferOverflow, int defaults) {
        return new BufferedChannel(capacity);
    }
}
