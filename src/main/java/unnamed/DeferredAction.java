/*
 * A Runnable holding one MediaPlayer; running it releases that player, so it must run only after
 * playback is done.
 */
package unnamed;

import android.media.MediaPlayer;

/** Releases the chime player once the tone has played. */
public final class DeferredAction implements Runnable {
    public final MediaPlayer player;

    public DeferredAction(int kind, MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.release();
    }
}
