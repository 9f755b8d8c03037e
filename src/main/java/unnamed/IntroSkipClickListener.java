/*
 * Forwards any tap on the view it is set on to the activity's navigateToMain with true, a value
 * the error path does not pass.
 */
package unnamed;

import android.view.View;

import com.norvovel.nuvani.IntroActivity;

/** A tap on the intro skips to the main screen. */
public final class IntroSkipClickListener implements View.OnClickListener {
    public final IntroActivity activity;

    public IntroSkipClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.navigateToMain(true);
    }
}
