/*
 * Tests the device-level channel methods: storage and app info, opening and listing apps,
 * composing mail, playing a tone and the intro switch. A fresh DartSide is started before each
 * test. Platform state is set through Robolectric shadows, and the effects are read back as
 * started intents or MediaPlayer states.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import com.norvovel.nuvani.IntroActivity;
import com.norvovel.nuvani.MainActivity;
import com.nuvani.example.DartSide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private DartSide dart;

    @Before
    public void start() {
        dart = DartSide.start();
    }

    @Test
    public void storageAndAppInfo() {
        // There are 100 total, 50 free and 40 available blocks of 4096 bytes. free is built from
        // the available count, 40 × 4096 = 163840, and total is 409600.
        ShadowStatFs.registerStats(dart.app.getFilesDir(), 100, 50, 40);
        assertEquals(Map.of("free", 40L * 4096, "total", 100L * 4096), dart.call("storageInfo", null).value);
        assertEquals(Map.of("version", "1.0", "build", 1L, "device", Build.MANUFACTURER + " " + Build.MODEL,
                "android", Build.VERSION.RELEASE), dart.call("appInfo", null).value);
    }

    @Test
    public void openAppAndInstalledApps() {
        // An uninstalled package answers false and starts no activity.
        assertEquals(false, dart.call("openApp", Map.of("package", "com.absent")).value);
        assertNull(shadowOf(dart.app).getNextStartedActivity());
        assertEquals(true, dart.call("openApp", Map.of("package", dart.app.getPackageName())).value);
        Intent launch = shadowOf(dart.app).getNextStartedActivity();
        // Launching this app resolves to IntroActivity, and the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(dart.app.getPackageManager()).installPackage(whatsapp);
        // Only installed packages are returned, in request order and with duplicates kept, so
        // com.absent drops out and com.whatsapp appears twice.
        assertEquals(List.of("com.whatsapp", "com.whatsapp"), dart.call("installedApps",
                Map.of("packages", List.of("com.whatsapp", "com.absent", "com.whatsapp"))).value);
    }

    @Test
    public void composeMailNeedsAMailApp() {
        Map<String, Object> mail = Map.of("to", List.of("ann@example.org"), "subject", "Hi", "body", "Text");
        // With no app resolving a SENDTO mailto: intent, composeMail answers false.
        assertEquals(false, dart.call("composeMail", mail).value);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.mail";
        app.activityInfo.name = "com.mail.Compose";
        shadowOf(dart.app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), app);
        assertEquals(true, dart.call("composeMail", mail).value);
        Intent sent = shadowOf(dart.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertArrayEquals(new String[] {"ann@example.org"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playToneOnlyWhenTheRingerIsOn() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener collects each created player's shadow, and the info provider gives every
        // source default media info so that setting a data source succeeds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AudioManager audio = dart.app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // In silent mode no player is even created.
        assertEquals(false, dart.call("playTone", null).value);
        assertEquals(0, players.size());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(true, dart.call("playTone", null).value);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // After 2000 ms of idling, the player has reached END, so it was released once playback
        // was done.
        dart.idle(2000);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void introSwitch() {
        assertEquals(true, dart.call("getIntroEnabled", null).value);
        dart.call("setIntroEnabled", Map.of("enabled", false));
        assertEquals(false, dart.call("getIntroEnabled", null).value);
        // With the intro disabled, IntroActivity forwards to MainActivity as soon as it is set up.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // A map without "enabled" sets the intro back to enabled.
        dart.call("setIntroEnabled", Map.of());
        assertEquals(true, dart.call("getIntroEnabled", null).value);
    }
}
