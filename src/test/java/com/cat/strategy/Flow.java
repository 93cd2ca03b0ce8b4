package com.cat.strategy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cat.strategy.activty.LauncherActivity;
import com.cat.strategy.activty.StartActivity;
import com.cat.strategy.ad.AdConfig;

import butterknife.internal.DebouncingOnClickListener;

import configserver.ConfigServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the config server, the host's looper, and the launch a user makes. */
public final class Flow {

    private Flow() {
    }

    /** Starts the config server on a free local port and points the app at it. */
    public static void startServer() throws Exception {
        ConfigServer.start(0);
        System.setProperty("api.baseUrl", ConfigServer.baseUrl());
    }

    /**
     * Puts AdConfig back to its first values, and turns ButterKnife's click switch back on (a click
     * turns it off until a looper task that a test may never run): statics outlive one test.
     */
    public static void resetConfig() throws Exception {
        AdsTest.reset(DebouncingOnClickListener.class, "enabled", true);
        AdConfig.setChannelId("1");
        AdConfig.setExpressSlotId("");
        AdConfig.setBannerSlotId("");
        AdConfig.setInterstitialSlotId("");
        AdConfig.setFullScreenSlotId("");
        AdConfig.adDisabled = false;
        AdConfig.adMode = 0;
        AdConfig.vacation = 0;
        AdConfig.interstitialMaxCount = 8;
        AdConfig.fullScreenMaxCount = 6;
        AdConfig.interstitialCounter = 0;
        AdConfig.fullScreenCounter = 0;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, 15 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the launcher activity and agrees to the consent dialog when it shows. */
    public static LauncherActivity startAndAgree() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next(start, LauncherActivity.class);
    }

    /** Lets the launch flow run until it opens the main screen, and opens it. */
    public static MainActivity launchToMain(LauncherActivity launcher) {
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return next(launcher, MainActivity.class);
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
