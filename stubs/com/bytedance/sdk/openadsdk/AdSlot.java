// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an ad request's settings.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private float expressViewWidth;
    private float expressViewHeight;
    /**
     * The image size, deep-link flag and orientation are stored but never read here, while the
     * real SDK sends them with the ad request.
     */
    private int imageWidth;
    private int imageHeight;
    private boolean supportDeepLink;
    private int orientation;
    private int adCount = 1;

    public String getCodeId() {
        return codeId;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
