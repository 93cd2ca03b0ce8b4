/*
 * Stand-in for the app's display helper: toPx(ctx, dp) hands on to QMUIDisplayHelper.dp2px.
 */
package lib.ui.common.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DisplayHelper {

    public static int toPx(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
