/*
 * Reads the ringer mode each time it is asked, so the answer follows the current setting. With no
 * AudioManager, no sound is allowed.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Whether the app may make sound: only while the ringer is in normal mode (not silent or vibrate). */
public abstract class AudioPolicy {
    public static boolean isSoundAllowed(Context context) {
        AudioManager am = context.getSystemService(AudioManager.class);
        return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
