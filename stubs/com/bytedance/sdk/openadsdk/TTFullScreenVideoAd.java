// Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): a full-screen ad shown as a plain dialog with Close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Only onAdShow and onAdClose are ever called here; the real SDK also reports video
     * completion, skips and bar clicks during playback.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.rgb(63, 81, 181));
        TextView text = new TextView(activity);
        text.setText("Full-screen ad");
        text.setTextSize(24);
        text.setTextColor(Color.WHITE);
        panel.addView(text);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onAdClose();
        });
        panel.addView(close);
        dialog.setContentView(panel);
        dialog.setCancelable(false);
        dialog.show();
        if (listener != null) listener.onAdShow();
    }
}
