/*
 * Shows the settings tab with a titled top bar and three rows: feedback, and two PrivacyActivity
 * screens told apart by the number passed to launch, 1 for policy and 0 for layoutPrivacy. The
 * generated binding wires the rows to viewClick, and the switch on the clicked view's id picks the
 * screen.
 */
package com.cat.strategy.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cat.momo.fanyi.R;

import com.cat.strategy.activty.FeedbackActivity;
import com.cat.strategy.activty.PrivacyActivity;
import com.cat.strategy.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }

    /**
     * All three rows share this handler and showAdOrContinue runs first on every tap, before the screen
     * for that row opens.
     */
    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {

        showAdOrContinue();

        // The clicked view's id selects the screen; any id other than the three bound ones falls
        // to default and opens nothing.
        switch (view.getId()) {

            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.launch(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(getContext(), 0);
                break;
            default:
                break;

        }
    }


}
