// Plain stand-in for the analytics SDK (com.umeng.analytics.MobclickAgent): keeps the page collection mode.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    public static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
