/*
 * Singleton over the ad SDK's TTAdNative that loads and shows full-screen video ads and banner ads
 * on the activity most recently passed to withActivity. Interstitial requests go through counters
 * in AdConfig, so only some calls reach the SDK. Each outcome (shown and closed, failed, or
 * skipped) is reported by posting AdCloseEvent or AdDialogCloseEvent on EventBus, which the ad
 * base classes turn into onAdFinished. When the user closes a full-screen ad, the next one is
 * preloaded silently into fullScreenVideoAd so a later request can show it without waiting.
 */
package com.cat.strategy.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cat.momo.fanyi.R;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cat.strategy.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    private static AdManager instance;
    /**
     * Field initialization calls AdSdkManager.getAdManager, which throws unless AdSdkManager.init
     * has run. getInstance therefore must not be called before the SDK is initialized.
     */
    private TTAdNative adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
    /**
     * Shared by all callbacks, so a load that finishes later is shown on whichever activity was
     * set last.
     */
    private Activity activity;
    /**
     * Preloaded ad waiting to be shown. It is null when nothing is cached or once the shown ad has
     * closed.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    private void notifyAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void notifyAdDialogClosed() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    private AdManager() {
    }

    /**
     * Creates the instance on first use and rebuilds adNative if it is null, then returns the same
     * object on every call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    private void showFullScreenVideo() {
        // With no preloaded ad, this loads one and shows it as soon as it arrives.
        if (fullScreenVideoAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // The field is cleared first so a shown ad is never reused. Then the close is
                    // announced and the next ad preloaded.
                    fullScreenVideoAd = null;
                    notifyAdClosed();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Loads the interstitial slot as a full-screen video on the first of every fullScreenMaxCount
     * + 1 calls. Example with a limit of 6: at counter 0 it loads and the counter becomes 1. The
     * next six calls raise it to 2…7, and at 7 it resets to 0. A loaded ad is shown without an
     * interaction listener, and neither a successful load nor an error posts an event.
     */
    public void showFullScreenAdLimited() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            notifyAdDialogClosed();
            return;
        }
        // The counter advances before loading, so a failed load still uses up this turn.
        if (AdConfig.fullScreenCounter == 0) {
            AdConfig.fullScreenCounter++;
            AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getInterstitialSlotId()).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1).build();
            adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttInterstitialFullVideoAd) {
                    ttInterstitialFullVideoAd.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttInterstitialFullVideoAd) {
                }

                @Override
                public void onFullScreenVideoCached() {
                }
            });
            return;
        }
        AdConfig.fullScreenCounter++;
        if (AdConfig.fullScreenCounter == AdConfig.fullScreenMaxCount + 1) {
            AdConfig.fullScreenCounter = 0;
        }
        notifyAdDialogClosed();
    }

    /**
     * Loads the full-screen slot. With showOnLoad true, the ad is displayed on arrival, and a load
     * error posts AdCloseEvent so the waiting screen still continues. With false, the ad is only
     * kept in fullScreenVideoAd and errors are just logged.
     */
    public void loadFullScreenAd(final boolean showOnLoad) {
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenSlotId()).build();
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (showOnLoad) notifyAdClosed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showOnLoad) {
                    // Stored without a listener. showFullScreenVideo attaches one when it displays
                    // the ad.
                    fullScreenVideoAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // A directly shown ad is never stored, so its close only needs to
                            // announce and preload.
                            notifyAdClosed();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    public AdManager withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Requests up to three banner express ads sized 600 by 90 and renders only the first. Returns
     * without posting anything when ads are switched off.
     */
    public void showBannerAd(final ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.adDisabled) return;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getBannerSlotId()).setSupportDeepLink(true).setAdCount(3).setExpressViewAcceptedSize(600, 90).build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
                    TTNativeExpressAd ad = ads.get(0);
                    // Carousel interval in milliseconds.
                    ad.setSlideIntervalTime(3000);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The container's old content is replaced only when rendering
                            // succeeds, so a failed render leaves it unchanged.
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(view);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }
                    });
                    DislikeInfo dislikeInfo = ad.getDislikeInfo();
                    // A dislike dialog is attached only when the SDK supplies filter words.
                    // Choosing a word empties the banner container.
                    if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                        FilterDialog dialog = new FilterDialog(activity, dislikeInfo);
                        dialog.setOnFilterSelectedListener(new FilterDialog.OnFilterSelectedListener() {
                            @Override
                            public void onFilterSelected(FilterWord filterWord) {
                                container.removeAllViews();
                            }
                        });
                        dialog.setDismissListener(new FilterDialog.OnDislikeDismissListener() {
                        });
                        ad.setDislikeDialog(dialog);
                    }
                    // render() leads to onRenderSuccess or onRenderFail above, and only success
                    // places the view in the container.
                    ad.render();
                }
            }
        });
    }

    /**
     * Shows a full-screen video on the first of every interstitialMaxCount + 1 calls and otherwise
     * posts AdCloseEvent at once. With a limit of 8: at counter 0 it shows and the counter becomes
     * 1. Calls two to nine raise it to 2…9, and at 9 it resets to 0, so the tenth call shows
     * again.
     */
    public void showAdWithCounter() {
        // Posting AdCloseEvent when ads are off lets the waiting screen continue as if an ad had
        // closed.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            notifyAdClosed();
            return;
        }

        if (AdConfig.interstitialCounter == 0) {
            AdConfig.interstitialCounter++;
            showFullScreenVideo();
            return;
        }

        AdConfig.interstitialCounter++;
        if (AdConfig.interstitialCounter == AdConfig.interstitialMaxCount + 1) {
            AdConfig.interstitialCounter = 0;
        }
        notifyAdClosed();
    }

    /**
     * Uses the same counting as showAdWithCounter, except that a due ad is first offered in a
     * non-cancelable alert dialog.
     */
    public void showAdWithConfirmDialog() {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            notifyAdClosed();
            return;
        }

        if (AdConfig.interstitialCounter == 0) {
            new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The counter advances only when the user accepts. Cancelling leaves it at
                        // 0 and posts no event, so the caller's onAdFinished does not run and the
                        // next request offers the dialog again.
                        AdConfig.interstitialCounter++;
                        showFullScreenVideo();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
            return;
        }

        AdConfig.interstitialCounter++;
        if (AdConfig.interstitialCounter == AdConfig.interstitialMaxCount + 1) {
            AdConfig.interstitialCounter = 0;
        }
        notifyAdClosed();
    }
}
