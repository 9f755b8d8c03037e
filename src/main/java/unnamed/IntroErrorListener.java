/*
 * Reacts to a playback error of the intro video by sending the activity to the main screen with
 * false, where a tap on the intro passes true.
 */
package unnamed;

import android.media.MediaPlayer;

import com.norvovel.nuvani.IntroActivity;

/** A video that cannot play goes straight to the main screen, without the system error dialog. */
public final class IntroErrorListener implements MediaPlayer.OnErrorListener {
    public final IntroActivity activity;

    public IntroErrorListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        activity.navigateToMain(false);
        // True marks the error as handled, so the player does not also call its completion
        // listener.
        return true;
    }
}
