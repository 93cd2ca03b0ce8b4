/*
 * Robolectric tests of ad placement: banner filling, the full-screen gate in front of list taps,
 * the interstitial on list-screen creation, the dislike dialog, an empty banner answer and a
 * failed load. AdConfig, the AdManager singleton and the default EventBus are static and outlive a
 * test, so each test resets them first, builds screens with Robolectric, drives them by clicks or
 * synthetic touches, and idles the main looper so posted callbacks run before its assertions.
 */
package com.cat.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.NoFillAdNative;
import com.cat.strategy.activty.EditActivity;
import com.cat.strategy.activty.FeedbackActivity;
import com.cat.strategy.activty.WebActivity;
import com.cat.strategy.activty.YmlistActivity;
import com.cat.strategy.ad.AdBaseActivity;
import com.cat.strategy.ad.AdConfig;
import com.cat.strategy.ad.AdManager;
import com.cat.strategy.ad.AdSdkManager;
import com.cat.strategy.ad.FilterDialog;
import com.cat.strategy.base.BaseFragment;
import com.cat.strategy.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabView;


import configserver.ConfigServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cat.momo.fanyi.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        Flow.resetConfig();
        AdBaseActivity.pendingAdClassName = null;
        // Clearing these singletons by reflection makes the next getInstance build fresh ones
        // under this test's AdConfig.
        reset(AdManager.class, "instance", null);
        reset(EventBus.class, "defaultInstance", null);
        AdSdkManager.init(null);
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never start the server.
        ConfigServer.stop();
    }

    @Test
    public void mainScreenFillsBothBannersAndTabTapShowsItsPage() throws Exception {
        Flow.startServer();
        MainActivity main = Flow.launchToMain(Flow.startAndAgree());
        ViewGroup top = main.findViewById(R.id.bannerView);
        ViewGroup bottom = main.findViewById(R.id.bannerView2);
        Flow.waitFor(() -> top.getChildCount() == 1 && bottom.getChildCount() == 1);
        tapTab(main, 3);
        assertEquals(3, ((QMUIViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                // Only the settings page, at tab index 3, may report itself visible to the user;
                // every other BaseFragment must report false.
                assertEquals(page instanceof SettingFragment, page.getUserVisibleHint());
            }
        }
    }

    @Test
    public void gateContinuesAtOnceOrAfterTheAdOnRequestsOneAndTen() {
        AdConfig.setFullScreenSlotId("950000004");
        // adMode is still 0 from resetConfig here, so the first tap opens the web page with no ad.
        YmlistActivity list = Robolectric.buildActivity(YmlistActivity.class).setup().get();
        tapItem(list);
        assertOpened(list, WebActivity.class);
        AdConfig.adMode = 1;
        AdConfig.adDisabled = true;
        tapItem(list);
        assertOpened(list, WebActivity.class);
        AdConfig.adDisabled = false;
        // Ten more taps: the assertion expects the ad dialog only on the first and tenth; while it
        // shows, no activity is started, and clicking its Close view lets the page open.
        for (int i = 1; i <= 10; i++) {
            tapItem(list);
            Dialog ad = ShadowDialog.getLatestDialog();
            boolean showing = ad != null && ad.isShowing();
            assertEquals("request " + i, i == 1 || i == 10, showing);
            if (showing) {
                assertNull(shadowOf(list).peekNextStartedActivity());
                find(ad.getWindow().getDecorView(), v -> text(v, "Close")).get(0).performClick();
                idle();
            }
            assertOpened(list, WebActivity.class);
        }
    }

    @Test
    public void bannerScreensRequestFullScreenAdOnceEverySevenCalls() {
        AdConfig.adMode = 1;
        AdConfig.setInterstitialSlotId("950000003");
        List<Integer> shown = new ArrayList<>();
        // getShownDialogs accumulates over the whole test, so the list records a running count:
        // the first creation adds one dialog and only the eighth adds a second.
        for (int i = 0; i < 8; i++) {
            Robolectric.buildActivity(YmlistActivity.class).setup();
            idle();
            shown.add(ShadowDialog.getShownDialogs().size());
        }
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 2), shown);
    }

    @Test
    public void dislikeListsFlattenedWordsAndChoiceEmptiesTheBanner() {
        AdConfig.setBannerSlotId("950000001");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ViewGroup banner = screen.findViewById(R.id.bannerView);
        Flow.waitFor(() -> banner.getChildCount() == 1);
        find(banner, v -> text(v, "×")).get(0).performClick();
        idle();
        FilterDialog dialog = (FilterDialog) ShadowDialog.getLatestDialog();
        ListView words = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        Flow.texts(words, names);
        assertEquals(Arrays.asList("不感兴趣", "内容重复", "屏蔽该广告", "屏蔽此类广告"), names);
        // Picking the third word must both dismiss the dialog and remove the ad view from the
        // banner.
        words.performItemClick(words.getChildAt(2), 2, 2);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void emptyBannerAnswerLeavesTheContainerEmpty() throws Exception {
        AdConfig.setBannerSlotId("950000001");
        // Swaps the singleton's private loader for NoFillAdNative, so each banner request answers
        // with an empty list of ads.
        Field loader = AdManager.class.getDeclaredField("adNative");
        loader.setAccessible(true);
        loader.set(AdManager.getInstance(), new NoFillAdNative(App.getContext()));
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.bannerView)).getChildCount());
    }

    @Test
    public void failedAdLoadStillLetsTheDiaryOpenTheEditor() {
        // No config server runs here and every slot id is empty, so the test expects the ad load
        // to fail; the edit button must still open EditActivity with no dialog.
        AdConfig.adMode = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, 2);
        main.findViewById(R.id.qib_edit).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertOpened(main, EditActivity.class);
    }

    /**
     * Also used by Flow.resetConfig; works on private statics, and a null value clears a
     * singleton.
     */
    static void reset(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean text(View v, String s) {
        // contentEquals compares the characters of the TextView's CharSequence, which may be a
        // Spanned, without converting it to a String first.
        return v instanceof TextView && s.contentEquals(((TextView) v).getText());
    }

    /**
     * Depth-first and pre-order: the root comes first, then each child's subtree in child order,
     * so get(index) follows layout order.
     */
    private static List<View> find(View v, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (p.test(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) v).getChildAt(i), p));
        }
        return out;
    }

    private static void tapTab(MainActivity main, int index) {
        View tab = find(main.findViewById(R.id.tabs), v -> v instanceof QMUITabView).get(index);
        // A synthetic DOWN at (1, 1) and an UP 50 ms later go through dispatchTouchEvent, so the
        // tab's own touch handling does the selecting.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static void tapItem(YmlistActivity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // RecyclerView creates view holders only in a layout pass, so it is measured and laid out
        // at 1080 × 1920 first; without that, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    private static void assertOpened(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the recorded intent, so each call checks a fresh start,
        // and the call fails when nothing was started.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
