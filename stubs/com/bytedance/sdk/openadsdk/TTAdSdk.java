// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): reports init on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean initSuccess;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        final boolean ok = adConfig != null && !TextUtils.isEmpty(adConfig.getAppId());
        // Success here rests on the app id alone, whereas the real SDK's result depends on its own
        // startup.
        initSuccess = ok;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (ok) {
                callback.success();
            } else {
                callback.fail(-1, "app id is empty");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
