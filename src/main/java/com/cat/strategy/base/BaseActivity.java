/*
 * Base for the app's QMUI activities: onCreate applies the status-bar style, records the activity
 * as its context, plays the enter animation, inflates the subclass layout, binds ButterKnife views
 * and then calls initViews, in that order. Subclasses supply getLayoutId and initViews, and may
 * override isImmersive and beforeSetContentView. It also offers one tracked loading dialog and
 * short fail or success tips that close themselves after one second. On destroy it unregisters
 * from EventBus and cancels any dialogs it still holds.
 */
package com.cat.strategy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cat.momo.fanyi.R;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both fields point at this same instance once onCreate has run and are null before then.
     */
    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    /**
     * True makes the status bar translucent; false keeps it opaque and switches it to light mode
     * instead.
     */
    public boolean isImmersive() {
        return true;
    }

    /**
     * Hook that runs before the layout is inflated, for work that must come before setContentView.
     */
    protected void beforeSetContentView() {
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void initViews();

    protected void showTipDialog(View view, String tips) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tips);
        tipDialog = builder.create();
        tipDialog.show();
        // Dismissal is posted to the given view and runs 1000 ms later.
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showLoadingDialog(String tips) {
        // The previous loading dialog is dismissed before a new one is built, so this class tracks
        // at most one loading dialog at a time.
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tips);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showCompletedDialog(View view, String tips) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(tips);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * Called from onActivityResult only for the request code checked there; the base version only
     * logs.
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the back animations on every finish, matching the push animations set in onCreate.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x0401) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }

        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContentView();

        setContentView(getLayoutId());
        // Binding must follow setContentView because the annotated views exist only after
        // inflation, and initViews runs after binding so the bound fields are already set.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // The check makes sure unregister runs only for a registered subscriber, and it happens
        // before super.onDestroy.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Cancelling and clearing the dialogs drops their references to this destroyed activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;

        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
