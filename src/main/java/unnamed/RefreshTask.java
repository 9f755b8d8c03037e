package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tells every live channel handler that new messages were captured: it sends the event
 * {"type": "captured"} on the capture event channel. Runs on the main thread.
 */
public final class RefreshTask implements Runnable {
    public final int index;

    public RefreshTask(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        ArrayList<Object> handlers;
        synchronized (NuvaniChannelHandler.liveInstanceSet) {
            handlers = new ArrayList<>(NuvaniChannelHandler.liveInstanceSet);
        }
        for (Object handler : handlers) {
            ((NuvaniChannelHandler) handler).dispatchEvent(Collections.singletonMap("type", "captured"));
        }
    }
}
