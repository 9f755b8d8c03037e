package com.norvovel.nuvani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MethodResult;
import unnamed.MicrosoftAuth;
import unnamed.SignInOrBriefTask;

public final class MicrosoftRedirectActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                Context appContext = getApplicationContext();
                appContext.getClass();
                MethodResult microsoftCallback = MicrosoftAuth.authCallback;
                if (microsoftCallback != null) {
                    MicrosoftAuth.authResultHandled = true;
                    String codeVerifier = MicrosoftAuth.codeVerifier;
                    String expectedState = MicrosoftAuth.authState;
                    MicrosoftAuth.authCallback = null;
                    MicrosoftAuth.codeVerifier = null;
                    MicrosoftAuth.authState = null;
                    String code = data.getQueryParameter("code");
                    if (codeVerifier != null && expectedState != null && Intrinsics.areEqual(data.getQueryParameter("state"), expectedState)) {
                        if (code == null) {
                            boolean userCancelled = Intrinsics.areEqual(data.getQueryParameter("error"), "access_denied");
                            microsoftCallback.error("ms_auth", userCancelled ? "cancelled" : "denied", null);
                        } else {
                            new Thread(new SignInOrBriefTask(appContext, code, codeVerifier, microsoftCallback, 0)).start();
                        }
                    } else {
                        microsoftCallback.error("ms_auth", "state", null);
                    }
                }
            }
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            Intent flaggedLaunch = launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (flaggedLaunch != null) {
                startActivity(flaggedLaunch);
            }
        }
        finish();
    }
}
