/*
 * Shows one article. It reads an ArticleModel from the intent, fetches its page with Jsoup on a
 * background thread, trims the markup and loads the article body into a WebView, with a banner ad
 * below. Results and errors come back through topBar.post, so dialogs and the WebView are only
 * touched on the UI thread.
 */
package com.cat.strategy.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdBaseActivity;
import com.cat.strategy.entity.ArticleModel;
import com.cat.strategy.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;


    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {

        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry a Serializable ArticleModel under the key model. Without it,
        // article is null and reading url throws.
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");

        loadArticle(article.url);
        showBannerAd(bannerView);
    }


    private void loadArticle(String url){
        showLoadingDialog("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Blocking network fetch; an IOException skips straight to the failure dialog.
                    Document document = Jsoup.connect(url).get();
                    Elements content = document.getElementsByClass("single-content");
                    Elements imgElms = document.getElementsByTag("img");
                    // Edits are made on the whole document, but content holds live nodes of it, so
                    // they appear in the html taken from content later.
                    for (Element imgElm:imgElms){
                        imgElm.removeAttr("style");
                        imgElm.attr("width","100%").attr("height","auto");
                    }
                    Elements aElms = document.getElementsByTag("a");
                    for (Element aElm:aElms){
                        // Links lose their target, so tapping them inside the WebView does not
                        // navigate.
                        aElm.removeAttr("href");
                    }

                    Elements replyReads = document.getElementsByClass("reply-read");
                    if (replyReads!=null){
                        replyReads.remove();
                    }
                    // Read after all the edits and removals so the extracted html reflects them.
                    final String html = content.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // The base URL is null, so any relative URLs left in the html resolve
                            // against about:blank.
                            webView.loadDataWithBaseURL(null,html, "text/html", "utf-8",null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showTipDialog(topBar,"加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();
    }

}
