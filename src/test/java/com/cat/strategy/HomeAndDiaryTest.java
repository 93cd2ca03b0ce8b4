/*
 * Robolectric tests of the content screens after a full launch against the local config server:
 * the home lists and the pages they open, the guide list screen, the HTML that WebActivity loads,
 * and the diary's editor and list. Each test goes through the consent dialog and LauncherActivity
 * first, then builds MainActivity from the intent the launcher started.
 */
package com.cat.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cat.strategy.activty.EditActivity;
import com.cat.strategy.activty.LauncherActivity;
import com.cat.strategy.activty.WebActivity;
import com.cat.strategy.activty.YmlistActivity;
import com.cat.strategy.adapter.YangmaoItemAdapter;
import com.cat.strategy.entity.yangmaoentity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import configserver.ConfigServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cat.momo.fanyi.R;

@RunWith(RobolectricTestRunner.class)
public class HomeAndDiaryTest {

    @Before
    public void setUp() throws Exception {
        // Statics are reset and a fresh server started for every test, and tearDown stops it, so
        // no answer or ad value carries over.
        Flow.resetConfig();
        Flow.startServer();
    }

    @After
    public void tearDown() {
        ConfigServer.stop();
    }

    /**
     * Returns the controller rather than the activity, so the diary test can pause and resume
     * MainActivity around the editor.
     */
    private static ActivityController<MainActivity> launch() {
        LauncherActivity launcher = Flow.startAndAgree();
        Flow.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolling and idling first lets the RecyclerView bind a holder for a position that
        // starts off screen, such as row 11.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Intent opened(Activity from) {
        // Consumes the started intent and fails unless it targets WebActivity; callers read its
        // title and web extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        Flow.texts(view, out);
        return out;
    }

    @Test
    public void homeListsGuides2To11AndBreedsAndOpensTheTappedItem() {
        MainActivity main = launch().get();
        RecyclerView guides = main.findViewById(R.id.rv1);
        RecyclerView breeds = main.findViewById(R.id.rv2);
        List<yangmaoentity> shown = ((YangmaoItemAdapter) guides.getAdapter()).getData();
        assertEquals(10, shown.size()); // rows 2 to 11 of the bundled 12
        assertEquals("幼猫怎么喂", shown.get(0).getTitle());
        assertEquals("猫咪呕吐怎么办", shown.get(9).getTitle());
        assertEquals(6, breeds.getAdapter().getItemCount());

        tap(guides, 0);
        Intent page = opened(main);
        // The tapped row's title and HTML content travel to the page as the title and web extras.
        assertEquals("幼猫怎么喂", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("web").contains("每天四到五顿"));
        tap(breeds, 1);
        page = opened(main);
        assertEquals("布偶猫", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("web").startsWith("<p>布偶猫"));
    }

    @Test
    public void guideBannerListsEveryGuideAndTapOpensIt() {
        MainActivity main = launch().get();
        // The guide banner opens YmlistActivity, which lists all 12 bundled guides rather than the
        // home list's 10.
        main.findViewById(R.id.ivglbg).performClick();
        YmlistActivity list = Flow.next(main, YmlistActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(12, rows.getAdapter().getItemCount());
        tap(rows, 11);
        assertEquals("陪猫咪玩耍", opened(list).getStringExtra("title"));
    }

    @Test
    public void pageShowsTitleAndHtmlWithoutLinkTargetsOrFieldsets() {
        MainActivity main = launch().get();
        tap(main.findViewById(R.id.rv2), 0);
        WebActivity web = Flow.next(main, WebActivity.class);
        assertEquals("英国短毛猫", ((QMUITopBarLayout) web.findViewById(R.id.topbar)).getTitleView().getText().toString());
        WebView view = web.findViewById(R.id.webView);
        // The HTML reaches the WebView on a later looper turn, so the test waits until a
        // loadDataWithBaseURL call is recorded.
        Flow.waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("适合公寓饲养") && html.contains("<a>英国短毛猫</a>"));
        // Links keep their text but lose href, and fieldsets and the recommended-reading block are
        // stripped out.
        assertFalse(html, html.contains("href") || html.contains("fieldset") || html.contains("推荐阅读"));
    }

    @Test
    public void diaryRejectsBlankTextAndListsSavedEntriesNewestFirst() {
        ActivityController<MainActivity> main = launch();
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        RecyclerView list = main.get().findViewById(R.id.rv);
        assertEquals(Arrays.asList("暂无日记"), texts(list));

        // Whitespace-only text counts as empty: the editor shows today's date, toasts the error
        // and stays open.
        EditActivity edit = write(main, " \n ");
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), ((TextView) edit.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("日记不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.content)).setText(" 第一篇 ");
        // Saving non-blank text finishes the editor, and the stored text is trimmed, as the final
        // list shows it without spaces.
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(edit.isFinishing());
        // Each save is followed by resuming MainActivity, the step after which the list is
        // expected to show the new entry.
        main.resume();
        assertTrue(write(main, "第二篇").isFinishing());
        main.resume();
        idle();

        String day = new SimpleDateFormat("dd").format(new Date());
        String month = new SimpleDateFormat("yyyy/MM").format(new Date());
        // Each entry shows the day, then year/month, then its text, with the newer entry first.
        assertEquals(Arrays.asList(day, month, "第二篇", day, month, "第一篇"), texts(list));
    }

    /** Opens the editor with the diary's edit button, types the text and saves. */
    private static EditActivity write(ActivityController<MainActivity> main, String text) {
        // Clicks the edit button, pauses MainActivity as the platform does when another activity
        // covers it, then builds the EditActivity it started.
        main.get().findViewById(R.id.qib_edit).performClick();
        idle();
        main.pause();
        EditActivity edit = Flow.next(main.get(), EditActivity.class);
        ((EditText) edit.findViewById(R.id.content)).setText(text);
        edit.findViewById(R.id.btn_save).performClick();
        return edit;
    }
}
