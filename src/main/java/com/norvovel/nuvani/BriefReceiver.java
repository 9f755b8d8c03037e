package com.norvovel.nuvani;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import unnamed.NotificationHelper;
import unnamed.NotificationSettings;
import unnamed.AppPrefs;
import unnamed.PendingResultCallback;

public final class BriefReceiver extends BroadcastReceiver {
    public static final int NO_FLAGS = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        Context appContext = context.getApplicationContext();
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED":
                    NotificationSettings.scheduleAll(appContext);
                    return;
                case "android.intent.action.BOOT_COMPLETED":
                    NotificationSettings.scheduleAll(appContext);
                    return;
                case "android.intent.action.MY_PACKAGE_REPLACED":
                    NotificationSettings.scheduleAll(appContext);
                    return;
                case "android.intent.action.TIMEZONE_CHANGED":
                    NotificationSettings.scheduleAll(appContext);
                    return;
                default:
                    break;
            }
        }
        if (Intrinsics.areEqual(intent.getAction(), "com.norvovel.nuvani.APPOINTMENT_REMINDER")) {
            String reminderKey = intent.getStringExtra("nuvani.reminderKey");
            if (reminderKey != null) {
                if (Intrinsics.areEqual(AppPrefs.getDataMode(appContext), "mine")) {
                    PendingResult pendingResult = goAsync();
                    NotificationHelper.show(appContext, "reminder", Collections.singletonMap("key", reminderKey), new PendingResultCallback(pendingResult, 0));
                    return;
                }
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(intent.getAction(), "com.norvovel.nuvani.PULSE")) {
            NotificationSettings.schedulePulse(appContext);
            if (Intrinsics.areEqual(AppPrefs.getDataMode(appContext), "mine")) {
                PendingResult pendingResult = goAsync();
                NotificationHelper.show(appContext, "pulse", MapsKt.emptyMap(), new PendingResultCallback(pendingResult, 1));
                return;
            }
            return;
        }
        String briefType = intent.getAction();
        if (briefType == null) {
            return;
        }
        switch (briefType.hashCode()) {
            case -1724505182:
                if (!briefType.equals("com.norvovel.nuvani.EVENING_REVIEW")) {
                    return;
                }
                briefType = "evening";
                break;
            case -1742681844:
                if (!briefType.equals("com.norvovel.nuvani.MORNING_BRIEF")) {
                    return;
                }
                briefType = "morning";
                break;
            default:
                return;
        }
        NotificationSettings.scheduleAll(appContext);
        if (AppPrefs.isNotifyEnabled(appContext, briefType)) {
            PendingResult pendingResult = goAsync();
            NotificationHelper.show(appContext, briefType, MapsKt.emptyMap(), new PendingResultCallback(pendingResult, 2));
        }
    }
}
