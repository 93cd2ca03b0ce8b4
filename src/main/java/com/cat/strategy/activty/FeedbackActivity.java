/*
 * Feedback screen with a text box, a submit button and a banner ad. Submitting shows a
 * confirmation dialog, clears the box and closes the screen.
 */
package com.cat.strategy.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view ->onBackClick(view) );
        showBannerAd(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * The binding class wires this to btnSubmit. Any other view id falls through the switch with
     * no effect.
     */
    @OnClick
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btnSubmit:
                showCompletedDialog(etContent,"提交成功");
                // Cleared right after the dialog is requested, and the activity then finishes in
                // the same click.
                etContent.setText("");
                finish();
                break;
        }
    }

}
