/*
 * Stand-in for the app's multidex loader helper: install(ctx) hands on to androidx.multidex.
 */
package support.dex;

import android.content.Context;

import androidx.multidex.MultiDex;

public class DexLoader {

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
