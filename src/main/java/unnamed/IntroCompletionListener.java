/*
 * MediaPlayer calls this when the intro video finishes. It forwards to the same
 * navigateToMain(true) call that IntroDelayedTask's kind 1 timer makes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.norvovel.nuvani.IntroActivity;

/** Moves on to the main screen when the intro video ends. */
public final class IntroCompletionListener implements MediaPlayer.OnCompletionListener {
    public final IntroActivity activity;

    public IntroCompletionListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.navigateToMain(true);
    }
}
