package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;

/** Test double: answers each banner request with an empty list of ads. */
public class NoFillAdNative extends TTAdNative {

    public NoFillAdNative(Context context) {
        super(context);
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(new ArrayList<>());
    }
}
