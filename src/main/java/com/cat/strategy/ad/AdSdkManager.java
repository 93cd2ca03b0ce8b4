/*
 * Initializes the ad SDK once per process and hands out its TTAdManager. init must run before
 * getAdManager, which throws otherwise. The config given to the SDK depends on AdConfig.adMode and
 * on a stored personalized-ads preference, encoded as a one-item JSON array.
 */
package com.cat.strategy.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cat.strategy.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkManager {
    private static boolean initialized;

    private static TTAdConfig buildConfig() {
        TTAdConfig.Builder builder;
        // adMode is read only at init time, so later changes to it do not rebuild the SDK config.
        // The channel id is passed as the SDK app id in both branches.
        if (AdConfig.adMode == 0) {
            builder = (new TTAdConfig.Builder()).appId(AdConfig.getChannelId()).directDownloadNetworkType().data(buildPersonalizationJson(isPersonalAdsEnabled())).useTextureView(true).allowShowNotify(true).debug(false);
        } else {
            builder = (new TTAdConfig.Builder()).appId(AdConfig.getChannelId()).data(buildPersonalizationJson(isPersonalAdsEnabled())).useTextureView(true).debug(false).allowShowNotify(true);
        }
        return builder.supportMultiProcess(false).build();
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        // The flag is set right after TTAdSdk.init is called, whatever the callback later reports.
        // A second init call therefore never reaches the SDK.
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            initialized = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (initialized) {
            return TTAdSdk.getAdManager();
        }
        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    /**
     * Example: enabled true gives [{"name":"personal_ads_type","value":"1"}], and false gives the
     * same with "0".
     */
    private static String buildPersonalizationJson(boolean enabled) {
        try {
            JSONArray result = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("name", "personal_ads_type");
            item.put("value", enabled ? "1" : "0");
            result.put(item);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isPersonalAdsEnabled() {
        // A private preferences file. A missing key counts as enabled.
        SharedPreferences preferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        return preferences.getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }
}
