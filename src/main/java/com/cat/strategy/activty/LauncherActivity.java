/*
 * Runs the launch flow that decides whether a splash ad is shown before MainActivity opens.
 * initViews picks one of two config requests. The response writes shared AdConfig state: the ad
 * switch, vacation and the interstitial and full-screen thresholds. proceedAfterConfig then waits
 * 500 ms and calls initAdSdk. initAdSdk either opens MainActivity at once or initialises the ad
 * SDK and loads a splash ad into mSplashContainer. Errors, timeout, skip and countdown end all
 * lead to startMainActivity, and a failed request is retried twice before the flow continues
 * anyway.
 */
package com.cat.strategy.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cat.strategy.MainActivity;
import com.cat.strategy.ad.AdConfig;
import com.cat.strategy.ad.AdScreenUtil;
import com.cat.strategy.ad.AdSdkManager;
import com.cat.strategy.base.BaseActivity;
import com.cat.strategy.entity.AdConfigModel;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    /**
     * Assigned by LauncherActivity_ViewBinding. It holds the single splash view and is emptied
     * again in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shared by both config requests. Trace with the > 2 check in onError: the first failure moves
     * it from 1 to 2 and retries, the second moves it to 3 and retries, and the third sees 3 and
     * proceeds. That gives at most three attempts per launch.
     */
    private int retryCount = 1;
    /**
     * Replaced by a new loader on each loadSplashAd call.
     */
    private TTAdNative adNative;
    /**
     * When true, loadSplashAd asks for 80% of the screen height. Its initial value here is false.
     */
    private boolean useScaledAdSize = false; // 是否使用缩放的广告尺寸

    /**
     * finish() after startActivity takes the launcher off the back stack, so Back from
     * MainActivity does not return here. The overridden finish also turns off the exit animation.
     */
    private void startMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Config request keyed by AdConfig.getChannelId(). It sets AdConfig.adDisabled, vacation and both
     * ad thresholds, then always ends in proceedAfterConfig.
     */
    private void queryAdConfig() {
        // Posts a form to the relative path, with the channel id as the lookup key.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getChannelId());
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle. This lets the callbacks touch views and call getString
        // directly.
        ObservableLife<AdConfigModel> observable = request.asClass(AdConfigModel.class).to(RxLife.toMain(this));
        observable.subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel value) {
                // A response without the success code skips all map handling. Only closeAd then
                // sets the switch, and the thresholds keep their earlier values.
                if (value.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = value.getObj();
                    if (map != null) {
                        String status = map.get("status");
                        // Status "0" combined with a "1.1" value (case-insensitive) under the key
                        // named by R.string.channel turns ads off outright, ignoring closeAd.
                        if ("0".equals(status) && "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        } else {
                            // 华为、vivo渠道使用远程开关来控制，其他渠道不变
                            String channel = getString(R.string.channel);
                            // With closeAd -1 every channel uses the map value. Otherwise only the
                            // two named channels follow closeAd, where 1 means off and anything
                            // else means on. Example: one of those channels with closeAd 0 keeps
                            // ads on even when its map entry is "1.1".
                            if (value.getCloseAd() == -1) {
                                AdConfig.adDisabled = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                            } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                AdConfig.adDisabled = value.getCloseAd() == 1;
                            } else {
                                AdConfig.adDisabled = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                            }
                        }
                        // Status "0" overrides the vacation value just read and forces 10
                        // interstitials and 8 full-screen ads. A vacation outside 0–2 matches no
                        // case and leaves both thresholds unchanged.
                        AdConfig.vacation = value.getVacation();
                        if ("0".equals(status)) {
                            AdConfig.vacation = 0;
                            AdConfig.interstitialMaxCount = 10;
                            AdConfig.fullScreenMaxCount = 8;
                        } else {
                            switch (AdConfig.vacation) {
                                case 0:
                                    AdConfig.interstitialMaxCount = 10;
                                    AdConfig.fullScreenMaxCount = 8;
                                    break;
                                case 1:
                                    AdConfig.interstitialMaxCount = 3;
                                    AdConfig.fullScreenMaxCount = 3;
                                    break;
                                case 2:
                                    AdConfig.interstitialMaxCount = 1;
                                    AdConfig.fullScreenMaxCount = 1;
                                    break;
                            }
                        }
                        // Applied after the switch, so a numeric value here replaces the
                        // vacation-based interstitial threshold. A non-numeric value only prints a
                        // stack trace and keeps the earlier value.
                        String meizu = map.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AdConfig.interstitialMaxCount = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Same override as above, for the full-screen threshold.
                        String baidu = map.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AdConfig.fullScreenMaxCount = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs last, so "1" or "2" here replaces vacation and both thresholds,
                        // including the numeric overrides above. Example: vacation 0 and an
                        // interstitial override of 6 with this key set to "1" end at 3 and 3.
                        String wandoujia = map.get("wandoujia");
                        if ("1".equals(wandoujia)) {
                            AdConfig.vacation = 1;
                            AdConfig.interstitialMaxCount = 3;
                            AdConfig.fullScreenMaxCount = 3;
                        } else if ("2".equals(wandoujia)) {
                            AdConfig.vacation = 2;
                            AdConfig.interstitialMaxCount = 1;
                            AdConfig.fullScreenMaxCount = 1;
                        }
                    } else {
                        // A success response with no map object leaves only closeAd to set the
                        // switch.
                        if (value.getCloseAd() == 1) {
                            AdConfig.adDisabled = true;
                        } else {
                            AdConfig.adDisabled = false;
                        }
                    }
                } else {
                    if (value.getCloseAd() == 1) {
                        AdConfig.adDisabled = true;
                    } else {
                        AdConfig.adDisabled = false;
                    }
                }
                // Reached after every delivered response, whichever branch ran.
                proceedAfterConfig();
            }

            @Override
            public void onError(Throwable error) {
                // Once the shared budget is used up, the flow continues with whatever AdConfig
                // already holds.
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    queryAdConfig();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only reached from initAdSdk when ads are enabled, so analytics is not started on the ad-free
     * path. AdConfig.appId is passed as the app key, together with the channel string.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Relies on proceedAfterConfig having settled adDisabled first.
     */
    private void initAdSdk() {
        if (!AdConfig.adDisabled) {
            //初始化Umeng
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // 判断SDK是否初始化成功
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                // 加载开屏广告
                loadSplashAd();
            } else {
                AdSdkManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        // 初始化成功之后加载开屏广告
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // The flag is static, so a failed init leaves ads off for the rest of the
                        // process, not just for this screen.
                        AdConfig.adDisabled = true;
                        startMainActivity();
                    }
                });
            }
        } else {
            startMainActivity();
        }
    }

    private void loadSplashAd() {
        // 1. 计算广告位尺寸
        // 使用全屏尺寸
        float expressWidth = AdScreenUtil.getScreenWidthDp(this);
        int imageWidth = AdScreenUtil.getScreenWidthPx(this);
        int imageHeight = AdScreenUtil.getScreenHeightPx(this);
        // The express size is given in dp, so the pixel height is converted to match the dp width.
        // The image size stays in pixels.
        float expressHeight = AdScreenUtil.px2dp(this, imageHeight);

        // 如果使用缩放尺寸，计算80%的高度
        if (useScaledAdSize) {
            // Example: a 2000 px screen height becomes 1600 px, and the dp height is scaled the
            // same way.
            expressHeight = expressHeight * 4.0F / 5.0F;
            imageHeight = (int) (imageHeight * 4 / 5.0F);
        }

        // 2. 创建广告加载器
        adNative = AdSdkManager.getAdManager().createAdNative(this);

        // 3. 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                // 广告位ID
                .setCodeId(AdConfig.getExpressSlotId())
                // 模板广告期望尺寸
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                // 图片尺寸
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();

        // 4. 发起广告请求
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Any load error skips the ad and goes to the main screen.
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                // 5. 获取SplashView
                View splashView = ad.getSplashView();
                // The view is added only if it exists, the container is bound and the activity is
                // not already finishing. Otherwise the flow moves on at once, although the
                // listener below is still attached.
                if (splashView != null && mSplashContainer != null && !isFinishing()) {
                    // Clearing first keeps exactly one splash view in the container.
                    mSplashContainer.removeAllViews();
                    // 将SplashView 添加到容器中
                    mSplashContainer.addView(splashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If the shared flag is set by the time the ad arrives, the ad stays visible,
                    // but the container and the view stop taking taps.
                    if (AdConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                } else {
                    // 无法展示时直接进入主页
                    startMainActivity();
                }
                // 6. 设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skip and countdown end are the two listener events that leave the
                        // screen; click and show only log.
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // The download listener is attached only to download-type ads.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                // Fires when no ad arrives within the 3000 ms passed as the last argument of
                // loadSplashAd.
                startMainActivity();
            }
        }, 3000);
    }

    /**
     * Same flow as queryAdConfig, but with a fixed key. It also stores app name and per-vendor
     * config strings. Vacation 1 here gives interstitialMaxCount 4, not 3. It shares retryCount with
     * queryAdConfig.
     */
    private void fetchAppConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        // The key is fixed here, not taken from AdConfig, so this request works before any channel
        // id is known.
        request.add("key", "cat.momo.fanyi");
        ObservableLife<AdConfigModel> observable = request.asClass(AdConfigModel.class).to(RxLife.toMain(this));
        observable.subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel value) {
                if (value.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = value.getObj();
                    if (map != null) {
                        // The app name becomes the channel id that queryAdConfig sends on later
                        // runs. Each vendor-keyed value is stored as one ad slot id, and the value
                        // under the fourth key is the express id used for the splash ad.
                        AdConfig.setChannelId(map.get("appName"));
                        AdConfig.setBannerSlotId(map.get("huawei"));
                        AdConfig.setReservedSlotId(map.get("vivo"));
                        AdConfig.setInterstitialSlotId(map.get("xiaomi"));
                        AdConfig.setExpressSlotId(map.get("oppo"));
                        AdConfig.setFullScreenSlotId(map.get("three"));
                        // 华为、vivo渠道使用远程开关来控制，其他渠道不变
                        String channel = getString(R.string.channel);
                        // Same switch rule as queryAdConfig, except there is no status-"0"
                        // shortcut, so status alone never turns ads off here.
                        if (value.getCloseAd() == -1) {
                            AdConfig.adDisabled = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                        } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                            AdConfig.adDisabled = value.getCloseAd() == 1;
                        } else {
                            AdConfig.adDisabled = "1.1".equalsIgnoreCase(map.get(getString(R.string.channel)));
                        }
                        AdConfig.vacation = value.getVacation();
                        if ("0".equals(map.get("status"))) {
                            AdConfig.vacation = 0;
                            AdConfig.interstitialMaxCount = 10;
                            AdConfig.fullScreenMaxCount = 8;
                        } else {
                            switch (AdConfig.vacation) {
                                case 0:
                                    AdConfig.interstitialMaxCount = 10;
                                    AdConfig.fullScreenMaxCount = 8;
                                    break;
                                case 1:
                                    AdConfig.interstitialMaxCount = 4;
                                    AdConfig.fullScreenMaxCount = 3;
                                    break;
                                case 2:
                                    AdConfig.interstitialMaxCount = 1;
                                    AdConfig.fullScreenMaxCount = 1;
                                    break;
                            }
                        }
                        String meizu = map.get("meizu");
                        if (!TextUtils.isEmpty(meizu)) {
                            try {
                                AdConfig.interstitialMaxCount = Integer.parseInt(meizu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        String baidu = map.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                AdConfig.fullScreenMaxCount = Integer.parseInt(baidu);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // As in queryAdConfig, this runs last and overrides vacation and both
                        // thresholds.
                        String wandoujia = map.get("wandoujia");
                        if ("1".equals(wandoujia)) {
                            AdConfig.vacation = 1;
                            AdConfig.interstitialMaxCount = 3;
                            AdConfig.fullScreenMaxCount = 3;
                        } else if ("2".equals(wandoujia)) {
                            AdConfig.vacation = 2;
                            AdConfig.interstitialMaxCount = 1;
                            AdConfig.fullScreenMaxCount = 1;
                        }
                    } else {
                        if (value.getCloseAd() == 1) {
                            AdConfig.adDisabled = true;
                        } else {
                            AdConfig.adDisabled = false;
                        }
                    }
                } else {
                    if (value.getCloseAd() == 1) {
                        AdConfig.adDisabled = true;
                    } else {
                        AdConfig.adDisabled = false;
                    }
                }
                proceedAfterConfig();
            }

            @Override
            public void onError(Throwable error) {
                // Failures here draw on the same retryCount budget as queryAdConfig.
                if (retryCount > 2) {
                    proceedAfterConfig();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Every config path funnels through here.
     */
    private void proceedAfterConfig() {
        // Without a splash slot id no ad can be requested, so ads are switched off. initAdSdk then
        // opens MainActivity directly.
        if (TextUtils.isEmpty(AdConfig.getExpressSlotId())) {
            AdConfig.adDisabled = true;
        }
        // The Handler is created on the main thread, which is where the RxLife callbacks deliver,
        // so initAdSdk runs on the main thread 500 ms later.
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity closes at
        // once without requesting config again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Both static counters restart at 0 each time this flow starts, before the thresholds are
        // set.
        AdConfig.interstitialCounter = 0;
        AdConfig.fullScreenCounter = 0;
        // Channel id "1" or a missing splash id uses the fixed-key request, which also supplies
        // app and vendor config.
        if ("1".equals(AdConfig.getChannelId()) || TextUtils.isEmpty(AdConfig.getExpressSlotId())) {
            fetchAppConfig();
        } else {
            queryAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // A 0,0 transition means no window animation on any finish, including the one in
        // startMainActivity.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window calls come before super.onCreate, because requestWindowFeature must be made
        // before any content view is set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mSplashContainer != null) {
            // Removing the ad view on destroy drops the container's reference to it.
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
