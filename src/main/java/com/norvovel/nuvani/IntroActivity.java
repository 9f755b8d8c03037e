package com.norvovel.nuvani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.nuvani.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AudioPolicy;
import unnamed.DartEntrypoint;
import unnamed.IntroCompletionListener;
import unnamed.IntroDelayedTask;
import unnamed.IntroErrorListener;
import unnamed.IntroSkipClickListener;
import unnamed.IntroVideoPreparedListener;
import unnamed.FlutterEngineCache;
import unnamed.NuvaniChannelHandler;
import unnamed.FlutterEngine;

public final class IntroActivity extends Activity {
    public static final int DEFAULT_FLAGS = 0;
    public boolean finished;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void navigateToMain(boolean fade) {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.mainHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(fade ? android.R.anim.fade_in : 0, fade ? android.R.anim.fade_out : 0);
        finish();
    }

    public final void cacheMainEngine() {
        FlutterEngineCache nuvaniEngineCache = FlutterEngineCache.getInstance();
        HashMap cache = nuvaniEngineCache.map;
        if (cache.containsKey("nuvani_main")) {
            return;
        }
        FlutterEngine engine = new FlutterEngine(getApplicationContext());
        NuvaniChannelHandler.attach(engine, this);
        DartEntrypoint config = DartEntrypoint.createDefault();
        engine.executor.execute(config, null);
        cache.put("nuvani_main", engine);
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.MAIN") && getIntent().hasCategory("android.intent.category.LAUNCHER")) {
                finish();
                return;
            }
        }
        if (!getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE).getBoolean("intro_enabled", true) || Settings.Global.getFloat(getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            cacheMainEngine();
            navigateToMain(false);
            return;
        }
        boolean useAudioFocus = AudioPolicy.isSoundAllowed(this);
        VideoView videoView = new VideoView(this);
        videoView.setAudioFocusRequest(useAudioFocus ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK : AudioManager.AUDIOFOCUS_NONE);
        videoView.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(getPackageName());
        sb.append('/');
        sb.append(2131427331);
        videoView.setVideoURI(Uri.parse(sb.toString()));
        videoView.setOnPreparedListener(new IntroVideoPreparedListener(useAudioFocus, videoView));
        videoView.setOnCompletionListener(new IntroCompletionListener(this));
        videoView.setOnErrorListener(new IntroErrorListener(this));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(5, 7, 16));
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(new IntroSkipClickListener(this));
        root.setContentDescription(getString(R.string.intro_skip));
        root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setContentView(root);
        Handler handler = this.mainHandler;
        handler.postDelayed(new IntroDelayedTask(this, 0), 400L);
        handler.postDelayed(new IntroDelayedTask(this, 1), 7000L);
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
