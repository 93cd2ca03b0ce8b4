package com.cat.strategy.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cat.strategy.activty.PrivacyActivity;

/**
 * First-start consent dialog for the user agreement and the privacy policy. Consent, once given,
 * is kept in SharedPreferences so the dialog is shown only until the user agrees.
 */
public class PrivacyConsentHelper {

    private static final String PREFS_NAME = "privacy_consent";
    private static final String KEY_AGREED = "agreed";

    private static final String AGREEMENT = "《用户协议》";
    private static final String POLICY = "《隐私政策》";

    public interface ConsentCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Returns false when consent is already stored (no dialog). Otherwise shows the dialog and
     * returns true; the callback then tells the user's choice.
     */
    public static boolean showPrivacyDialog(final Activity activity, final ConsentCallback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }

        String text = "欢迎使用本应用！在使用前，请您仔细阅读" + AGREEMENT + "和" + POLICY
                + "。我们将严格按照上述协议为您提供服务，保护您的个人信息。"
                + "点击“同意”即表示您已阅读并同意上述全部内容。";
        SpannableString spannable = new SpannableString(text);
        setLink(spannable, text, AGREEMENT, 1);
        setLink(spannable, text, POLICY, 0);

        TextView message = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        message.setPadding(padding, padding / 2, padding, 0);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setText(spannable);
        message.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onAgree();
                    }
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onDisagree();
                    }
                })
                .show();
        return true;
    }

    /**
     * Makes the first occurrence of word in text open PrivacyActivity with the given type.
     */
    private static void setLink(SpannableString spannable, String text, String word, final int type) {
        int start = text.indexOf(word);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.launch(widget.getContext(), type);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
