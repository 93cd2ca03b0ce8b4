/*
 * Robolectric tests for the second main-screen tab's ly image button, which records on one tap and
 * shows a phrase after the next. setUp resets config, starts the config server through Flow, and
 * prepares the external dir and app op PermissionX checks; tearDown stops ConfigServer.
 * openSoundTab moves the pager, runs the main looper, and stores the activity and ly view in
 * fields the tests and image() read. image() tells the button's state from the mipmap resource its
 * drawable was created from: tab2_zzly after the first tap, tab2_ksly after the second tap, after
 * closing, or after refusal.
 */
package com.cat.strategy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cat.strategy.fragment.Tab2Frament;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import configserver.ConfigServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cat.momo.fanyi.R;

@RunWith(RobolectricTestRunner.class)
public class SoundTabTest {

    private MainActivity main;
    private ImageView ly;

    @Before
    public void setUp() throws Exception {
        Flow.resetConfig();
        Flow.startServer();
        // PermissionX 1.8.1 asks Environment.isExternalStorageManager(): the primary external
        // dir and the app op that the system's "all files access" switch sets.
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void tearDown() {
        ConfigServer.stop();
    }

    private void openSoundTab(MainActivity screen) {
        main = screen;
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // A zero-length idle runs the tasks already due without advancing the clock, so the tab's
        // view is built before ly is looked up.
        idle(0);
        ly = main.findViewById(R.id.ly);
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock by millis and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int image() {
        return shadowOf(ly.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapRecordsAndSecondTapShowsAPhraseAfterTheWait() throws Exception {
        // Granting the microphone before launch makes the first tap record at once instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openSoundTab(Flow.launchToMain(Flow.startAndAgree()));
        ly.performClick();
        idle(0);
        assertEquals(R.mipmap.tab2_zzly, image());

        // The uptime at the second tap is kept so the test can require at least 3000 ms before the
        // tip closes. For example, stopped at 1000 means the tip may close no earlier than 4000.
        long stopped = SystemClock.uptimeMillis();
        ly.performClick();
        idle(0);
        assertEquals(R.mipmap.tab2_ksly, image());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof QMUITipDialog && tip.isShowing());
        TextView text = main.findViewById(R.id.text);
        // While the tip shows, the text still holds the prompt; it changes only after the wait.
        assertEquals("点击按钮录下猫咪的叫声", text.getText().toString());
        Flow.waitFor(() -> !tip.isShowing());
        assertTrue(SystemClock.uptimeMillis() - stopped >= 3000);
        // phrases is read through reflection as a static field (get(null)), and the shown text
        // must be one of its entries.
        Field phrases = Tab2Frament.class.getDeclaredField("phrases");
        phrases.setAccessible(true);
        String shown = text.getText().toString();
        assertTrue(shown, Arrays.asList((String[]) phrases.get(null)).contains(shown));
    }

    @Test
    public void closingTheScreenWhileRecordingStopsTheRecorder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        openSoundTab(screen.get());
        ly.performClick();
        idle(0);
        assertEquals(R.mipmap.tab2_zzly, image());
        // Driving the lifecycle to destroy without a second tap must still bring back the idle
        // image.
        screen.pause().stop().destroy();
        assertEquals(R.mipmap.tab2_ksly, image());
    }

    @Test
    public void refusedMicrophoneShowsToastAndRecordsNothing() {
        // No permission is granted here, so the tap ends in a RECORD_AUDIO request that the test
        // answers with a denial, reusing its request code.
        openSoundTab(Flow.launchToMain(Flow.startAndAgree()));
        ly.performClick();
        idle(0);
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals("请授予权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.tab2_ksly, image());
    }
}
