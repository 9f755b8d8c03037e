/*
 * One Runnable class serves both intro timers, chosen by kind; any kind other than 0 behaves as 1.
 * Kind 1 makes the same navigateToMain(true) call as IntroCompletionListener, so either the timer
 * or the video's end can leave the intro.
 */
package unnamed;

import com.norvovel.nuvani.IntroActivity;

/** The intro's timers: 0 warms up the main engine, 1 ends the intro when the video runs long. */
public final class IntroDelayedTask implements Runnable {
    public final IntroActivity activity;
    public final int kind;

    public IntroDelayedTask(IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.cacheMainEngine();
        } else {
            activity.navigateToMain(true);
        }
    }
}
