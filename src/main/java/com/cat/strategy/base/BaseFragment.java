/*
 * Base for QMUI fragments: onCreateView inflates the subclass layout, binds ButterKnife views and
 * calls initViews for every new view, while initData runs only after the first view is created,
 * guarded by needsInit. It mirrors BaseActivity's loading dialog and permission-result hook, and
 * unregisters from EventBus when destroyed.
 */
package com.cat.strategy.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated with no parent, so layout attributes on the root element are not turned into
        // layout params here.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        initViews();

        return root;
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }



    protected void initViews() {

    }

    protected void initData() {

    }

    protected void showLoadingDialog(String tips) {
        dismissLoadingDialog();
        loadingDialog = null;
        // Builds on getActivity(), so this must be called while the fragment is attached.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tips);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x0401) {
            onSystemPermissionBack();
        }
    }

    /**
     * Stays true until the first onViewCreated, so initData runs once per fragment instance even
     * if the view is recreated.
     */
    private boolean needsInit = true;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (needsInit) {
            initData();
            needsInit = false;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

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
