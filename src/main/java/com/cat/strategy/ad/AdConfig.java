/*
 * Holds process-wide static ad settings: the SDK channel and slot ids with their getters and
 * setters, on/off switches, the mode that picks between counted and dialog-confirmed
 * interstitials, and the counters AdManager uses to space ads out.
 */
package com.cat.strategy.ad;

public class AdConfig {
    public static String appId = "YOUR_APP_ID";
    private static String channelId = "1";
    private static String expressSlotId = "";
    private static String fullScreenSlotId = "";
    private static String interstitialSlotId = "";
    private static String bannerSlotId = "";


    public static boolean adEnabled = true; // false: 无广告， true: 广告
    public static boolean adDisabled = false; // false: 解禁广告， true: 禁止看广告
    /**
     * With a limit of 8, interstitialCounter runs 0, 1 … 9 and then back to 0. A full-screen ad is
     * therefore attempted on calls 1, 10, 19 and so on.
     */
    public static int interstitialMaxCount = 8;
    public static int interstitialCounter = 0;
    /**
     * Likewise, a limit of 6 lets showFullScreenAdLimited load an ad on every 7th call.
     */
    public static int fullScreenMaxCount = 6;
    public static int fullScreenCounter = 0;

    /**
     * At 0, the ad base classes skip interstitials entirely and the SDK config adds
     * directDownloadNetworkType.
     */
    public static int adMode = 0;

    public static int vacation;

    public static String getChannelId() {
        return channelId;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    public static String getExpressSlotId() {
        return expressSlotId;
    }

    public static String getFullScreenSlotId() {
        return fullScreenSlotId;
    }

    public static void setChannelId(String ch) {
        channelId = ch;
    }

    public static void setBannerSlotId(String slotId) {
        bannerSlotId = slotId;
    }

    public static void setReservedSlotId(String slotId) {}

    public static void setInterstitialSlotId(String slotId) {
        interstitialSlotId = slotId;
    }

    public static void setExpressSlotId(String slotId) {
        expressSlotId = slotId;
    }

    public static void setFullScreenSlotId(String slotId) {
        fullScreenSlotId = slotId;
    }
}
