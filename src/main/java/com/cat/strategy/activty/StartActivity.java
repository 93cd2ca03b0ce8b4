/*
 * Gates the launch flow on privacy consent. initViews asks PrivacyConsentHelper to show its
 * dialog: agreeing opens LauncherActivity and finishes, declining just finishes. When
 * showPrivacyDialog returns false, LauncherActivity opens directly.
 */
package com.cat.strategy.activty;

import android.content.Intent;

import cat.momo.fanyi.R;

import com.cat.strategy.base.BaseActivity;
import com.cat.strategy.view.PrivacyConsentHelper;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        if (!PrivacyConsentHelper.showPrivacyDialog(this, new PrivacyConsentHelper.ConsentCallback() {
            @Override
            public void onAgree() {
                // 同意后进入启动页
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                // 不同意则退出
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
