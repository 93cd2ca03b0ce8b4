/*
 * Fragment counterpart of AdBaseActivity. showAdOrContinue either calls onAdFinished at once, or
 * writes this fragment's class name into the shared AdBaseActivity.pendingAdClassName and asks
 * AdManager, bound to the host activity, for an ad. The fragment is registered on EventBus from
 * onCreate to onDestroy and runs onAdFinished when an AdCloseEvent arrives while its class name is
 * pending.
 */
package com.cat.strategy.ad;

import android.os.Bundle;

import com.cat.strategy.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带广告功能的Fragment基类
 */
public abstract class AdFragment extends BaseFragment {

    private boolean adDialogShowing = false;
    

    protected void showAdOrContinue() {
        if (AdConfig.adDisabled || AdConfig.adMode == 0) {
            onAdFinished();
            return;
        }

        // The pending name is shared with activities. A later request from any screen replaces
        // this one, and this fragment then gets no callback.
        AdBaseActivity.pendingAdClassName = this.getClass().getName();

        if (AdConfig.adMode != 0) {
            AdManager instance = AdManager.getInstance();
            instance.withActivity(getActivity());
            instance.showAdWithCounter();
        } else {
            AdManager instance = AdManager.getInstance();
            instance.withActivity(getActivity());
            instance.showAdWithConfirmDialog();
        }
    }

    protected void onAdFinished() {
        // 子类override
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e) {
        // Clearing the name before the callback means repeated close events fire onAdFinished only
        // once per request.
        if (this.getClass().getName().equals(AdBaseActivity.pendingAdClassName)) {
            AdBaseActivity.pendingAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    protected void showAd() {
        showAdOrContinue();
    }
}
