/*
 * Applies the sound setting to the player the moment it is prepared, then starts playback through
 * the view.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

/** Starts the intro video once it is ready; muted unless sound is on. */
public final class IntroVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final boolean soundOn;
    public final VideoView view;

    public IntroVideoPreparedListener(boolean soundOn, VideoView view) {
        this.soundOn = soundOn;
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Both channels get the same gain, 1.0 for full sound or 0.0 for silence; the video still
        // plays when muted.
        float volume = soundOn ? 1.0f : 0.0f;
        player.setVolume(volume, volume);
        view.start();
    }
}
