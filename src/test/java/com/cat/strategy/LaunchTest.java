/*
 * Robolectric tests of the start flow: the consent dialog, the splash ad, and how LauncherActivity
 * turns the config server's JSON into AdConfig values. Each launch goes through StartActivity and
 * the consent dialog, then waits until the launcher starts MainActivity; helpers set the server's
 * answer for a request key and then compare vacation and both ad thresholds. AdConfig is static,
 * so values carry from one launch to the next within a test unless a later answer overwrites them.
 */
package com.cat.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cat.strategy.activty.LauncherActivity;
import com.cat.strategy.activty.PrivacyActivity;
import com.cat.strategy.activty.StartActivity;
import com.cat.strategy.ad.AdConfig;
import com.umeng.commonsdk.UMConfigure;

import configserver.ConfigServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cat.momo.fanyi.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The key the server is asked under unless useChannelRequest switches the launcher to the
     * channel key 7.
     */
    private static final String KEY = "cat.momo.fanyi";

    @Before
    public void setUp() throws Exception {
        Flow.resetConfig();
        Flow.startServer();
    }

    @After
    public void tearDown() {
        ConfigServer.stop();
    }

    @Test
    public void consentOnFirstStartOnly() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) shadowOf(dialog).getView();
        Spanned text = (Spanned) message.getText();
        // The message holds exactly two clickable spans, one for each document title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            Intent intent = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            // The agreement link must pass type 1 and the policy link type 0.
            assertEquals(word, word.equals("《用户协议》") ? 1 : 0, intent.getIntExtra("type", -1));
        }
        // Refusing finishes StartActivity without starting anything and stores no consent, so the
        // next start shows the dialog again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LauncherActivity.class.getName(), started(start));

        // Clearing ShadowDialog means a null latest dialog proves the third start showed none.
        ShadowDialog.reset();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), started(start));
    }

    @Test
    public void launchShowsSplashAdThenMainScreen() {
        // Cleared first, so the later assertion proves this launch ran the init again.
        UMConfigure.initDone = false;
        LauncherActivity launcher = Flow.startAndAgree();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        Flow.waitFor(() -> splash.getChildCount() > 0);
        long shown = SystemClock.uptimeMillis();
        assertTrue(UMConfigure.initDone);
        // These values come from the config server's answer and replace those set by resetConfig.
        assertEquals("5200001", AdConfig.getChannelId());
        assertEquals("887000001", AdConfig.getExpressSlotId());
        assertEquals("950000001", AdConfig.getBannerSlotId());
        assertEquals("950000003", AdConfig.getInterstitialSlotId());
        assertEquals("950000004", AdConfig.getFullScreenSlotId());
        Flow.launchToMain(launcher);
        // waitFor advances the looper clock, so at least 2900 ms of looper time must pass between
        // the splash appearing and MainActivity starting.
        assertTrue(SystemClock.uptimeMillis() - shown >= 2900);
        assertTrue(launcher.isFinishing());
        assertEquals(1, ConfigServer.requestCount());
    }

    @Test
    public void adSwitchRules() {
        useChannelRequest();
        // status "0" with "1.1" under this build's channel closes ads whatever closeAd says,
        // and forces vacation 0
        launch("7", "{'code':200,'closeAd':0,'vacation':2,'obj':{'status':'0','huawei':'1.1'}}");
        assertTrue(AdConfig.adDisabled);
        check(0, 10, 8);
        // closeAd -1: the value under the channel decides
        launch("7", "{'code':200,'closeAd':-1,'obj':{'huawei':'1.1'}}");
        assertTrue(AdConfig.adDisabled);
        launch("7", "{'code':200,'closeAd':-1,'obj':{'huawei':'2'}}");
        assertFalse(AdConfig.adDisabled);
        // huawei follows closeAd, not "1.1" as other channels do; Skip leaves the splash at once
        launch("7", "{'code':200,'closeAd':1,'obj':{}}");
        assertTrue(AdConfig.adDisabled);
        answer("7", "{'code':200,'closeAd':0,'obj':{'huawei':'1.1'}}");
        // answer only sets the server's reply; this launch is driven by hand so the splash can be
        // reached and skipped.
        LauncherActivity launcher = Flow.startAndAgree();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        Flow.waitFor(() -> splash.getChildCount() > 0);
        ArrayList<View> skip = new ArrayList<>();
        splash.findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        // Skip starts MainActivity as soon as the looper idles, without waiting out the splash
        // time.
        skip.get(0).performClick();
        assertEquals(MainActivity.class.getName(), started(launcher));
        assertFalse(AdConfig.adDisabled);
    }

    @Test
    public void badCodeOrNoObjSetsOnlyAdSwitch() {
        useChannelRequest();
        // Code 500 still applies closeAd 1, so ads end up closed.
        launch("7", "{'code':500,'closeAd':1,'vacation':2,'obj':{'wandoujia':'2'}}");
        assertTrue(AdConfig.adDisabled);
        // Without obj, closeAd 0 reopens ads, but vacation 2 is ignored and the thresholds keep
        // their defaults of 8 and 6.
        launch("7", "{'code':200,'closeAd':0,'vacation':2}");
        assertFalse(AdConfig.adDisabled);
        check(0, 8, 6);
    }

    @Test
    public void vacationSetsThresholdsInBothRequests() {
        // Each row gives interstitialMaxCount and fullScreenMaxCount for vacation 0, 1, 2, first
        // under the default key, then under key 7; only vacation 1 differs, 4 against 3.
        int[][] expected = {{10, 8}, {4, 3}, {1, 1}, {10, 8}, {3, 3}, {1, 1}};
        for (int i = 0; i < 6; i++) {
            if (i == 3) {
                useChannelRequest();
            }
            // i % 3 picks the vacation: for example i = 4 sends vacation 1 under key 7 and expects
            // thresholds 3 and 3.
            launch(i < 3 ? KEY : "7", "{'code':200,'closeAd':1,'vacation':" + i % 3 + ",'obj':{}}");
            check(i % 3, expected[i][0], expected[i][1]);
        }
    }

    @Test
    public void meizuBaiduThenWandoujiaOverride() {
        for (String key : new String[] {KEY, "7"}) {
            if (key.equals("7")) {
                useChannelRequest();
            }
            // With vacation 1, the two numeric obj values replace the thresholds, giving 5 and 6.
            launch(key, "{'code':200,'closeAd':1,'vacation':1,'obj':{'meizu':'5','baidu':'6'}}");
            check(1, 5, 6);
            // A non-numeric first value leaves the vacation 2 default of 1, while 7 still sets the
            // full-screen threshold.
            launch(key, "{'code':200,'closeAd':1,'vacation':2,'obj':{'meizu':'x','baidu':'7'}}");
            check(2, 1, 7);
            // An added third entry overrides both: with 1, vacation becomes 1 and the thresholds 3
            // and 3 under either key; with 2, they become 2, 1 and 1.
            launch(key, "{'code':200,'closeAd':1,'obj':{'meizu':'5','baidu':'6','wandoujia':'1'}}");
            check(1, 3, 3);
            launch(key, "{'code':200,'closeAd':1,'obj':{'meizu':'5','baidu':'6','wandoujia':'2'}}");
            check(2, 1, 1);
        }
    }

    @Test
    public void threeFailuresThenLaunchGoesOn() {
        // Every request fails; the launcher tries three times, then goes on to MainActivity with
        // the default values.
        ConfigServer.setFailing(true);
        launch();
        assertEquals(3, ConfigServer.requestCount());
        check(0, 8, 6);
    }

    @Test
    public void unreachableServerAnswersFromCache() throws Exception {
        // The first launch succeeds and its answer is kept, so after the server stops, the second
        // launch applies that cached answer.
        launch(KEY, "{'code':200,'closeAd':1,'vacation':2,'obj':{}}");
        Flow.resetConfig();
        ConfigServer.stop();
        launch();
        check(2, 1, 1);
    }

    /** Makes LauncherActivity take the channel-keyed request (key "7"). */
    private static void useChannelRequest() {
        AdConfig.setChannelId("7");
        AdConfig.setExpressSlotId("s");
    }

    /** Makes the config server answer key with json (written with ' quotes). */
    private static void answer(String key, String json) {
        ConfigServer.put(key, json.replace('\'', '"'));
    }

    private static void launch(String key, String json) {
        answer(key, json);
        launch();
    }

    /** Starts the app and waits until the launcher opens MainActivity and finishes. */
    private static void launch() {
        LauncherActivity launcher = Flow.startAndAgree();
        Flow.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(launcher));
        assertTrue(launcher.isFinishing());
    }

    private static String started(Activity from) {
        // Idles first so a start posted to the looper is recorded before the intent is consumed.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Compares the static AdConfig values left by the last launch.
     */
    private static void check(int vacation, int interstitialMax, int fullScreenMax) {
        assertEquals(vacation, AdConfig.vacation);
        assertEquals(interstitialMax, AdConfig.interstitialMaxCount);
        assertEquals(fullScreenMax, AdConfig.fullScreenMaxCount);
    }
}
