// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a banner rendered as a plain panel with a close mark.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    /**
     * The interval is stored but never used, so this banner never rotates as the real SDK's
     * carousel does.
     */
    private int slideIntervalTime;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        // The dislike reasons are fixed in this stub; the real SDK takes them from the ad it
        // served.
        FilterWord block = new FilterWord("屏蔽");
        block.addOption(new FilterWord("屏蔽该广告"));
        block.addOption(new FilterWord("屏蔽此类广告"));
        this.dislikeInfo = new DislikeInfo(new PersonalizationPrompt("个性化推荐"),
                new FilterWord("不感兴趣"), new FilterWord("内容重复"), block);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int millis) {
        this.slideIntervalTime = millis;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    /** Builds the panel and hands it to onRenderSuccess on the main looper. */
    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout panel = new FrameLayout(context);
        panel.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        panel.setMinimumHeight((int) (50 * density));
        panel.setBackgroundColor(Color.rgb(0, 150, 136));
        TextView text = new TextView(context);
        text.setText("Ad banner");
        text.setTextColor(Color.WHITE);
        panel.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        panel.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 2);
        });
        TTAdNative.post(() -> {
            if (listener != null) {
                // The reported size is the slot's accepted size, not a measured render size as in
                // the real SDK.
                listener.onRenderSuccess(panel, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                listener.onAdShow(panel, 2);
            }
        });
    }
}
