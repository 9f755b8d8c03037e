/*
 * Handles a shared text item: for an ACTION_SEND intent with a text/ type it stores the text (up
 * to 2,000 via StringUtils.take) and subject (up to 300) in a static map, then opens the app's
 * launch activity and finishes.
 */
package com.norvovel.nuvani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringMatchers;
import unnamed.MapUtils;
import unnamed.ChannelSpec;
import unnamed.StringUtils;

/**
 * Receives text shared from other apps, keeps its text and subject in {@link #sharedContent}
 * and opens the app's launch activity.
 */
public final class ShareReceiverActivity extends Activity {
    /**
     * Static and volatile so other code can read it after this activity finishes; it stays null
     * until a text share arrives, and each later share replaces it.
     */
    public static volatile Map<String,String> sharedContent;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && Intrinsics.areEqual(intent.getAction(), Intent.ACTION_SEND)) {
            String type = intent.getType();
            // Other types store nothing but still open the app below.
            if (type != null && StringMatchers.startsWith(type, false, "text/")) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                ChannelSpec textEntry = new ChannelSpec("text", text != null ? StringUtils.take(2_000, text) : null);
                String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                sharedContent = MapUtils.mapOf(
                    textEntry,
                    new ChannelSpec("subject", subject != null ? StringUtils.take(300, subject) : null));
            }
        }
        // Null when no launch activity exists; then the activity only finishes.
        Intent main = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (main != null) { main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); startActivity(main); }
        finish();
    }
}
