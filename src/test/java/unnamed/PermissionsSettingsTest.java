/*
 * Checks permission status and requests, the system settings screens and listener and exact-alarm
 * access through the method handler that DartSide exposes. Synchronous calls go through call(),
 * which turns each result into text such as "success granted". Requests that wait for a dialog go
 * through ask() on the device channel and are completed later by answer(), which feeds
 * MainActivity the same activity result the system permission dialog returns. MainActivity holds
 * at most one outstanding request, which the busy and pendingRequest checks depend on.
 */
package unnamed;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.norvovel.nuvani.MainActivity;
import com.norvovel.nuvani.NuvaniNotificationListener;
import com.nuvani.example.DartSide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionsSettingsTest {
    private DartSide dart;

    @Before
    public void start() {
        dart = DartSide.start();
    }

    private String call(String method, Object args) {
        // toString gives the result's kind followed by its value, so a granted answer reads
        // "success granted" and a missing handler reads "notImplemented".
        return dart.call(method, args).toString();
    }

    private void ask(String kind, List<String> answers) {
        // The answer arrives asynchronously, so it is collected in answers; success values and
        // error codes land in the same list in arrival order.
        dart.device.call("requestPermission", Map.of("kind", kind), new MethodResult() {
            public void success(Object result) {
                answers.add((String) result);
            }

            public void error(String code, String message, Object details) {
                answers.add(code);
            }

            public void notImplemented() {
            }
        });
    }

    @Test
    public void statusAndRequestOfAGrantedPermission() {
        // Robolectric starts with the permission ungranted, so status reports denied.
        assertEquals("success denied", call("permissionStatus", Map.of("kind", "notifications")));
        shadowOf(dart.app).grantPermissions(POST_NOTIFICATIONS);
        assertEquals("success granted", call("permissionStatus", Map.of("kind", "notifications")));
        assertEquals("success granted", call("requestPermission", Map.of("kind", "notifications")));
        // When the permission is already held, requestPermission answers granted without asking
        // MainActivity to request it.
        assertNull(shadowOf(dart.main.get()).getLastRequestedPermission());
    }

    /** Answers the permission dialog that main started last, as the dialog does: with its activity result. */
    private static void answer(MainActivity main, String permission, int grant) {
        // Takes the dialog intent that requestPermissions started for a result and replies with
        // the names and grant codes in the extras the platform's dialog uses, which MainActivity's
        // permission callback then reads.
        Intent dialog = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {grant}));
    }

    @Test
    public void requestIsAnsweredThroughMainActivity() {
        MainActivity main = dart.main.get();
        List<String> answers = new ArrayList<>();
        ask("microphone", answers);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Requests go out under request code 4711, and microphone maps to RECORD_AUDIO.
        assertEquals(4711, asked.requestCode);
        assertArrayEquals(new String[] {RECORD_AUDIO}, asked.requestedPermissions);
        ask("contacts", answers);
        // A second request while the first dialog is open is refused at once with busy; the first
        // request is not affected.
        assertEquals(List.of("busy"), answers);
        answer(main, RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        // Answering the open dialog completes the first request, so busy comes before granted in
        // the list.
        assertEquals(List.of("busy", "granted"), answers);

        // With a rationale still to show, a refusal counts as an ordinary denial.
        shadowOf(dart.app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_CONTACTS, true);
        ask("contacts", answers);
        assertEquals(READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answer(main, READ_CONTACTS, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("busy", "granted", "denied"), answers);
        ask("calendar", answers);
        assertEquals(READ_CALENDAR, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        answer(main, READ_CALENDAR, PackageManager.PERMISSION_DENIED);
        // Calendar has no rationale set, so a refusal without one is reported as
        // permanentlyDenied.
        assertEquals(List.of("busy", "granted", "denied", "permanentlyDenied"), answers);
    }

    @Test
    public void settingsScreensOpen() {
        String pkg = dart.app.getPackageName();
        // Each open call starts its settings screen from the application context and answers
        // success null right away.
        assertEquals("success null", call("openAppSettings", null));
        Intent app = shadowOf(dart.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.getAction());
        // App details and exact-alarm settings identify the app through a package: URI;
        // notification settings use the EXTRA_APP_PACKAGE extra instead.
        assertEquals(Uri.fromParts("package", pkg, null), app.getData());
        assertEquals("success null", call("openNotificationSettings", null));
        Intent notify = shadowOf(dart.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(pkg, notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("success null", call("openExactAlarmSettings", null));
        Intent alarms = shadowOf(dart.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, alarms.getAction());
        assertEquals(Uri.fromParts("package", pkg, null), alarms.getData());
        assertEquals("success null", call("openListenerSettings", null));
        Intent listener = shadowOf(dart.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, listener.getAction());
        // Only the NEW_TASK bit is checked, since other flags may also be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, listener.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void exactAlarmsAndListenerAccess() {
        // The shadow's static flag decides what canScheduleExactAlarms returns, which
        // exactAlarmsAllowed passes through.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertEquals("success true", call("exactAlarmsAllowed", null));

        assertEquals("success false", call("listenerEnabled", null));
        // The secure setting lists enabled listeners as flattened component names separated by
        // colons; the app's own listener is second here, so the check must look past the first
        // entry.
        String own = new ComponentName(dart.app, NuvaniNotificationListener.class).flattenToString();
        Settings.Secure.putString(dart.app.getContentResolver(), "enabled_notification_listeners",
                "com.other/.Listener:" + own);
        assertEquals("success true", call("listenerEnabled", null));
    }

    @Test
    public void unknownMethodAndUnknownPermissionKind() {
        assertEquals("notImplemented", call("noSuchMethod", null));
        // Camera is not a known kind, so both status and request fail with an error rather than a
        // status string.
        assertEquals("error", dart.call("permissionStatus", Map.of("kind", "camera")).kind);
        assertEquals("error", dart.call("requestPermission", Map.of("kind", "camera")).kind);
        // The failed request leaves no pending request behind, so a later request is not answered
        // busy.
        assertNull(dart.handler.pendingRequest);
    }
}
