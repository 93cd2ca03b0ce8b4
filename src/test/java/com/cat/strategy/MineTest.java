/*
 * Robolectric tests for the fourth main-screen tab and the screens it opens: feedback, the
 * asset-backed documents, article detail, about and the quotes tab. Each test starts after setUp
 * has called Flow.resetConfig and set AdConfig.adDisabled to true. It then builds its activity
 * with Robolectric, clicks views by id, and checks started intents, dialogs, WebView shadows or
 * top-bar titles. The title helper reads the QMUITopBarLayout title and also asserts that it is
 * shown. The texts helper gathers a view tree's strings through Flow.texts for the dialog checks.
 * The article tests use a local HttpServer page for the load path and a localhost port nothing
 * answers on for the failure path.
 */
package com.cat.strategy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;


import com.cat.strategy.activty.AboutActivity;
import com.cat.strategy.activty.ArticleDetailActivity;
import com.cat.strategy.activty.FeedbackActivity;
import com.cat.strategy.activty.PrivacyActivity;
import com.cat.strategy.ad.AdConfig;
import com.cat.strategy.entity.ArticleModel;
import com.cat.strategy.fragment.Tab4Fragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cat.momo.fanyi.R;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        Flow.resetConfig();
        // The static flag is set before any activity is built, so every screen these tests create
        // sees it already on.
        AdConfig.adDisabled = true;
    }

    @Test
    public void mineRowsOpenFeedbackAgreementAndPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
        // The feedback row exists only once the page's fragment has built its view, so the test
        // waits for it before clicking.
        Flow.waitFor(() -> main.findViewById(R.id.feedback) != null);
        List<String> opened = new ArrayList<>();
        for (int row : new int[] {R.id.feedback, R.id.policy, R.id.layoutPrivacy}) {
            // Each click must start exactly one activity. getNextStartedActivity pops the started
            // intents in order, so the rows are read in the same order they are clicked.
            main.findViewById(row).performClick();
            // Running the main looper first lets any click work the screen posted finish before
            // the intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The package prefix is stripped and the "type" extra appended, with -1 when absent.
            // For example, the feedback row starts FeedbackActivity with no extra, giving
            // "FeedbackActivity -1".
            opened.add(intent.getComponent().getClassName().replace("com.cat.strategy.activty.", "")
                    + " " + intent.getIntExtra("type", -1));
        }
        assertEquals(Arrays.asList("FeedbackActivity -1", "PrivacyActivity 1", "PrivacyActivity 0"), opened);
    }

    @Test
    public void feedbackSubmitShowsTipClearsTextAndCloses() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = screen.findViewById(R.id.etContent);
        text.setText("猫咪不吃饭");
        screen.findViewById(R.id.btnSubmit).performClick();
        // The success tip is looked up as a text inside the latest dialog's window. The test also
        // requires that the input is emptied and the screen is finishing.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        assertEquals("", text.getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void documentsLoadTheirAssetTitleAndPageScripts() throws Exception {
        // The row index is the "type" extra, so type 0 expects privacy_policy.html and the first
        // title, matching the layoutPrivacy row's type 0 above.
        String[][] docs = {{"privacy_policy.html", "隐私政策"}, {"user_agreement.html", "用户协议"},
                {"vip.html", "购买须知"}};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
            PrivacyActivity doc = Robolectric.buildActivity(PrivacyActivity.class,
                    intent.putExtra("type", type)).setup().get();
            WebView web = doc.findViewById(R.id.webView);
            String url = "file:///android_asset/" + docs[type][0];
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertEquals(docs[type][1], title(doc));
            // The asset itself is read to confirm that it defines both JavaScript functions the
            // screen calls after loading.
            String html = new String(doc.getAssets().open(docs[type][0]).readAllBytes(), UTF_8);
            assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
            // Robolectric's WebView loads nothing, so the page-finished callback is invoked by
            // hand to trigger the script call checked next.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertEquals("textModify('猫咪翻译器')", shadowOf(web).getLastEvaluatedJavascript());
            // The top bar's topbar_right_btn is expected to finish each document screen.
            doc.findViewById(R.id.topbar_right_btn).performClick();
            assertTrue(doc.isFinishing());
        }
    }

    @Test
    public void articleShowsItsTrimmedContent() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The page mixes the part the screen should keep with parts it should drop. The
            // assertions expect only the single-content text, with the link href, the image style
            // and the reply-read block gone, and the image given width 100%.
            byte[] page = ("<p>menu</p><div class='single-content'>Cats <a href='/x'>more</a><img src='c.png'"
                    + " style='width:9px'><div class='reply-read'>reply</div></div>").getBytes(UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
        try {
            ArticleDetailActivity article = openArticle("http://127.0.0.1:" + server.getAddress().getPort() + "/a");
            WebView web = article.findViewById(R.id.webView);
            // The HTML reaches the WebView only after the fetch completes, so the test waits until
            // loadDataWithBaseURL has been called.
            Flow.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("Cats") && html.contains("width=\"100%\""));
            for (String gone : new String[] {"menu", "href", "style", "reply"}) {
                assertFalse(html, html.contains(gone));
            }
            // Once the content is shown, the loading dialog must no longer be showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the port
            // bound; 0 means no delay.
            server.stop(0);
        }
    }

    @Test
    public void unreachableArticleShowsRetryTip() {
        // Nothing is expected to listen on localhost port 1, so the fetch fails and the retry tip
        // must appear in a dialog.
        openArticle("http://127.0.0.1:1/a");
        Flow.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("加载失败，请重试！"));
    }

    @Test
    public void aboutShowsTitleVersionAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about));
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void quotesTabBuildsWithItsTitle() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is added to a plain AppCompatActivity with commitNow, so its view exists
        // synchronously and title() can find the top bar through the activity.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Tab4Fragment()).commitNow();
        assertEquals("语录", title(host));
    }

    private static ArticleDetailActivity openArticle(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", new ArticleModel("猫", "", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    private static String title(Activity screen) {
        QMUITopBarLayout bar = screen.findViewById(R.id.topbar);
        // Asserting visibility here makes every title check fail if the title view is hidden.
        assertTrue(bar.getTitleView().isShown());
        return bar.getTitleView().getText().toString();
    }

    private static List<String> texts(android.view.View root) {
        List<String> out = new ArrayList<>();
        Flow.texts(root, out);
        return out;
    }
}
