/*
 * Sends one captured event to each handler in liveInstanceSet; when no handler is live, nothing is
 * sent.
 */
package unnamed;

import java.util.Collections;

/**
 * Tells every live channel handler that new messages were captured: it sends the event
 * {"type": "captured"} on the capture event channel. Runs on the main thread.
 */
public final class RefreshTask implements Runnable {
    public RefreshTask(int index) {
    }

    @Override
    public void run() {
        // Each handler gets its own one-entry map, which cannot be modified.
        for (Object handler : NuvaniChannelHandler.liveInstanceSet) {
            ((NuvaniChannelHandler) handler).dispatchEvent(Collections.singletonMap("type", "captured"));
        }
    }
}
