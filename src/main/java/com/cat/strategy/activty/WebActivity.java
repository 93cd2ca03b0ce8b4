/*
 * Shows an HTML fragment passed in the "web" extra, under the title from the "title" extra, with
 * two banner slots filled through showBannerAds. A background thread parses the fragment with
 * Jsoup, removes href from every anchor and deletes every fieldset. It then posts to the UI
 * thread, wraps the result in a page with a viewport and a max-width image style, and loads it
 * into the WebView.
 */
package com.cat.strategy.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebActivity extends AdBaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    /**
     * Written by the worker thread, then read by the runnable it posts.
     */
    private String htmlBody = "";

    public static void launch(Context context, String title, String web) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web", web);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        // Parsing runs off the main thread. The WebView must be loaded on the UI thread, hence the
        // topBar.post below.
        new Thread() {
            @Override
            public void run() {
                super.run();
                htmlBody = getIntent().getStringExtra("web");
                Document document = Jsoup.parse(htmlBody);
                if (document != null) {
                    ArrayList<Element> tags = document.getElementsByTag("a");
                    if (tags != null) {
                        for (Element element : tags) {
                            // Removing href keeps the link text but leaves nothing to navigate to.
                            element.removeAttr("href");
                        }
                    }
                    Elements fieldsets = document.getElementsByTag("fieldset");
                    if (fieldsets != null) {
                        fieldsets.remove();
                    }
                    // The modified tree is serialised back into htmlBody for the wrapper page.
                    htmlBody = document.html();
                }
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        String data = "<html>" +
                                "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style></head>" +
                                "<body>" + htmlBody + "</body></html>";
                        // With a null base URL, the string is loaded as UTF-8 text/html with no
                        // base for relative references.
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
        // Banners are requested straight away, without waiting for the page to load.
        showBannerAds(bannerView, bannerView2);
    }
}
