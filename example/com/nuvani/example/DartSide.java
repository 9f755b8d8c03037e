// The start: plays the Dart side of Nuvani in-process, under Robolectric. It launches IntroActivity,
// lets it reach MainActivity, and then sends method calls on "nuvani/device_data" as the Flutter
// screens would, collecting the answers and the events on "nuvani/events".
package com.nuvani.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.calendar.CalendarProvider2;
import com.android.providers.contacts.ContactsProvider2;
import com.norvovel.nuvani.IntroActivity;
import com.norvovel.nuvani.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AndroidKeyStoreProvider;
import unnamed.MethodChannel;
import unnamed.FlutterEngineCache;
import unnamed.MethodResult;
import unnamed.NuvaniChannelHandler;
import unnamed.FlutterEngine;

/**
 * Holds one simulated Dart side: the running MainActivity, its engine and handler, the device
 * channel, and the list the events handler fills. Only start sets these fields, and it sets them
 * in order; call and idle then drive the same main looper.
 */
public final class DartSide {
    /** One answer to a method call: "success" (value), "error" (code, message) or "notImplemented". */
    public static final class Reply {
        /**
         * Besides the three kinds above, await also yields "timeout" when no answer comes in time,
         * and toString then prints just that word.
         */
        public String kind;
        /**
         * For an error this holds the error's details object, not a result.
         */
        public Object value;
        public String code;
        public String message;

        @Override
        public String toString() {
            return kind.equals("success") ? "success " + value
                    : kind.equals("error") ? "error " + code + ": " + message : kind;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled on the main thread by the handler set in start and never cleared here, so readers
     * clear it after reading.
     */
    public final List<Object> events = new ArrayList<>();
    public ActivityController<MainActivity> main;
    public FlutterEngine engine;
    public NuvaniChannelHandler handler;
    public MethodChannel device;

    /** Installs what a phone has (key store, calendar and contacts providers) and starts the app. */
    public static DartSide start() {
        AndroidKeyStoreProvider.install();
        // A fresh process: no engine (and handler) cached by an earlier start in this JVM.
        FlutterEngineCache.getInstance().map.remove("nuvani_main");
        Robolectric.setupContentProvider(CalendarProvider2.class, "com.android.calendar");
        Robolectric.setupContentProvider(ContactsProvider2.class, "com.android.contacts");
        DartSide dart = new DartSide();
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        // Advances 7 s of simulated main-looper time so IntroActivity's delayed work runs.
        // Robolectric does not launch a started activity itself, so the intent it started is read
        // back and used to build MainActivity.
        ShadowLooper.idleMainLooper(7000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(intro.get()).getNextStartedActivity();
        dart.main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Read only after MainActivity's setup, since the engine is looked up in the cache under
        // "nuvani_main", the key cleared above.
        dart.engine = (FlutterEngine) FlutterEngineCache.getInstance().map.get("nuvani_main");
        dart.handler = (NuvaniChannelHandler) NuvaniChannelHandler.liveInstances.get(dart.engine);
        // The Dart-side handler is registered before the listen call below, so events sent as soon
        // as listening starts are already collected.
        dart.engine.binding.messenger.setDartHandler("nuvani/events", (event, reply) -> dart.events.add(event));
        dart.device = new MethodChannel(dart.engine.binding.messenger, "nuvani/device_data");
        // The reply to listen is waited for (up to 5 s) but not checked.
        dart.await(new MethodChannel(dart.engine.binding.messenger, "nuvani/events"), "listen", null, 5000);
        return dart;
    }

    /** Sends one call on "nuvani/device_data" and waits (up to 20 s) for its answer. */
    public Reply call(String method, Object arguments) {
        return await(device, method, arguments, 20000);
    }

    /** Runs the main thread until the given time has passed, so posted work and events arrive. */
    public void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private Reply await(MethodChannel channel, String method, Object arguments, long timeoutMillis) {
        // A one-slot array, because the anonymous callback can only write to an effectively final
        // holder.
        Reply[] box = new Reply[1];
        channel.call(method, arguments, new MethodResult() {
            @Override
            public void success(Object result) {
                box[0] = reply("success", result, null, null);
            }

            @Override
            public void error(String code, String message, Object details) {
                box[0] = reply("error", details, code, message);
            }

            @Override
            public void notImplemented() {
                box[0] = reply("notImplemented", null, null, null);
            }
        });
        // The timeout is wall-clock time, not simulated looper time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (box[0] == null && System.currentTimeMillis() < end) {
            // Answers arrive through the main looper, so it is drained on every turn. The 5 ms
            // sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // One last drain, so work posted together with the answer has run before the reply is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return box[0] != null ? box[0] : reply("timeout", null, null, null);
    }

    private static Reply reply(String kind, Object value, String code, String message) {
        Reply r = new Reply();
        r.kind = kind;
        r.value = value;
        r.code = code;
        r.message = message;
        return r;
    }
}
