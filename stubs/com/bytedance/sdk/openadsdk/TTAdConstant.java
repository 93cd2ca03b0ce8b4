// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): constants the app reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
