/*
 * Coordinates background notification work and two text helpers. show checks that notifications
 * are enabled and claims the shared inProgress flag, then posts a task to the main looper.
 * scheduleProcessing starts a Flutter engine, registers a channel handler and a timeout that share
 * one finished flag, then runs a Dart entrypoint. The remaining methods format today's date and
 * split text into lowercase search tokens.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class NotificationHelper {
   public static volatile long lastBadgeTime;
   public static volatile long lastEmailBadgeTime;
   /**
    * Claimed atomically in show, so among concurrent callers only one posts a task; the rest just
    * get their completion handler run.
    */
   public static final AtomicBoolean inProgress = new AtomicBoolean(false);

   public static void show(Context context, String kind, Map arguments, Finisher completionHandler) {
      Context appContext = context.getApplicationContext();
      NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
      // Each early exit still runs the completion handler, so the caller is not left waiting.
      if (notificationManager == null || !notificationManager.areNotificationsEnabled()) {
         completionHandler.execute();
         return;
      }
      // Only one notification run at a time.
      if (!NotificationHelper.inProgress.compareAndSet(false, true)) {
         completionHandler.execute();
         return;
      }
      new Handler(Looper.getMainLooper()).post(new SignInOrBriefTask(appContext, kind, arguments, completionHandler, 1));
   }

   public static void showSimple(Context context, String kind, Finisher completionHandler) {
      show(context, kind, MapsKt.emptyMap(), completionHandler);
   }

   public static void scheduleProcessing(Context context, String kind, Map arguments, Finisher completionHandler) {
      FlutterLoader loader = FlutterInjector.getInstance().loader;
      loader.startInitialization(context);
      loader.ensureInitialized(context, null);
      FlutterEngine engine = new FlutterEngine(context);
      NuvaniChannelHandler.attach(engine, context);
      DartExecutor executor = engine.executor;
      MethodChannel channel = new MethodChannel(executor.messenger, "nuvani/brief");
      Handler mainHandler = new Handler(Looper.getMainLooper());
      AtomicBoolean finished = new AtomicBoolean(false);
      NotificationHandler callHandler = new NotificationHandler(kind, arguments, context, finished, mainHandler, channel, engine, completionHandler);
      // The handler is set before the entrypoint runs so early calls from Dart are received. It
      // shares the finished flag with the timeout posted below.
      channel.setHandler(callHandler);
      // Give up if the entrypoint has not answered after 45 seconds.
      mainHandler.postDelayed(new NotificationTimeout(finished, mainHandler, channel, engine, completionHandler), 45000L);
      executor.execute(new DartEntrypoint(loader.appInfo.bundlePath, "notificationEntry"), null);
   }

   public static String currentDateString() {
      Calendar cal = Calendar.getInstance();
      // Calendar months start at 0, hence the +1: month index 2 prints as 03.
      return String.format("%04d-%02d-%02d", Arrays.copyOf(new Object[]{cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)}, 3));
   }

   public static List extractSearchTokens(String text) {
      if (text != null && !StringsKt.isBlank(text)) {
         ArrayList<String> out = new ArrayList<>();
         String lower = StringUtils.take(600, text).toLowerCase(Locale.ROOT);
         // Separators are runs of anything other than letters, digits, @, dot, underscore and
         // hyphen, so dotted and @-joined words stay whole.
         Pattern nonWordPattern = Pattern.compile("[^\\p{L}\\p{N}@._-]+");
         Matcher matcher = nonWordPattern.matcher(lower);
         List<String> parts;
         // With no separator the whole text is one part. Otherwise each stretch between matches is
         // a part, and empty stretches fall to the length check.
         if (!matcher.find()) {
            parts = CollectionsKt.listOf(lower);
         } else {
            ArrayList<String> pieces = new ArrayList<>(10);
            int start = 0;
            do {
               pieces.add(lower.subSequence(start, matcher.start()).toString());
               start = matcher.end();
            } while (matcher.find());
            pieces.add(lower.subSequence(start, lower.length()).toString());
            parts = pieces;
         }

         for (String part : parts) {
            // Edge dots, underscores and hyphens are trimmed, and tokens under three characters
            // are skipped; for example, "readme.txt" adds itself and "readme".
            String token = StringsKt.trim(part, '.', '_', '-');
            if (token.length() < 3) {
               continue;
            }
            out.add(token);
            String atPart = StringUtils.substringAfter('@', token, "");
            if (atPart.length() > 0) {
               out.add(atPart);
            }
            if (atPart.length() != 0) {
               token = atPart;
            }
            if (StringUtils.contains(token, '.')) {
               out.add(StringUtils.substringBefore(token, '.'));
            }
            // The check comes after adding, and one part adds at most three entries, so the list
            // can reach 123 before the loop stops.
            if (out.size() > 120) {
               break;
            }
         }
         return out;
      } else {
         return CollectionsKt.emptyList();
      }
   }
}
