/*
 * Static about screen with a title bar, whose icon button closes the activity, and a version
 * label.
 */
package com.cat.strategy.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view ->onBackClick(view) );
        // The version label is a fixed string, not read from the installed package.
        version.setText("V1.1");
    }

    /**
     * Closes the screen; the view argument is not used.
     */
    private void onBackClick(View view) {
        finish();
    }
}
