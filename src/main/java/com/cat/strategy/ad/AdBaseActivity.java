/*
 * Base activity that sends interstitial and banner requests to the AdManager singleton and turns
 * the end of an ad into an onAdFinished callback. When ads are disabled or adMode is 0, a request
 * calls onAdFinished directly. Otherwise it records the caller's class name in the static
 * pendingAdClassName and waits for an AdCloseEvent posted on EventBus. The activity is registered
 * with EventBus from onCreate to onDestroy, so only live instances receive these events.
 */
package com.cat.strategy.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.cat.strategy.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdBaseActivity extends BaseActivity {
    
    /**
     * Shared with AdFragment. Holds the class name of the screen waiting for an ad close, and is
     * null once that screen has been notified.
     */
    public static String pendingAdClassName;
    protected boolean adDialogShowing = false;
    
    protected void showInterstitialAd() {
        showInterstitialOrFinish();
    }

    protected void showInterstitialOrFinish() {
        if (AdConfig.adDisabled || AdConfig.adMode == 0) {
            onAdFinished();
            return;
        }
        
        // Set before the AdManager call, because that call can post AdCloseEvent before it
        // returns, for example when the counter skips the ad.
        pendingAdClassName = this.getClass().getName();
        
        if (AdConfig.adMode != 0) {
            AdManager instance = AdManager.getInstance();
            instance.withActivity(this);
            instance.showAdWithCounter();
        } else {
            AdManager instance = AdManager.getInstance();
            instance.withActivity(this);
            instance.showAdWithConfirmDialog();
        }
    }

    protected void onAdFinished() {
        // 子类override
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e) {
        // Matching is by class name, so every registered instance of the same class responds.
        // Clearing the name stops a repeated close event from calling onAdFinished again.
        if (this.getClass().getName().equals(pendingAdClassName)) {
            pendingAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    protected void showBannerAds(ViewGroup topContainer, ViewGroup bottomContainer) {
        prepareInterstitial();
        showBannerInto(topContainer);
        showBannerInto(bottomContainer);
    }

    protected void showBannerAd(ViewGroup container) {
        prepareInterstitial();
        showBannerInto(container);
    }

    /**
     * Sets adDialogShowing before the request. Any AdDialogCloseEvent clears it in every
     * registered instance.
     */
    protected void prepareInterstitial() {
        if (!AdConfig.adDisabled && AdConfig.adMode != 0) {
            adDialogShowing = true;
            AdManager instance = AdManager.getInstance();
            instance.withActivity(this);
            instance.showFullScreenAdLimited();
        }
    }

    private void showBannerInto(ViewGroup container) {
        if (AdConfig.adDisabled) return;
        AdManager instance = AdManager.getInstance();
        instance.withActivity(this);
        instance.showBannerAd(container);
    }
}
