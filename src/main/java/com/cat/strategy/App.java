/*
 * Application subclass that does one-time startup work and keeps a static handle to itself.
 * attachBaseContext runs MultiDex first. onCreate then sets the handle and starts storage, UI,
 * HTTP and analytics setup in a fixed order.
 */
package com.cat.strategy;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdConfig;
import com.cat.strategy.util.AssetDatabaseOpener;
import com.cat.strategy.util.HttpConfig;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import lib.core.config.DebugSwitch;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so whatever it installs is in place before any of the setup
        // below.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the getContext call used to open the asset database below gets a
        // non-null instance.
        instance = App.this;
        DebugSwitch.setEnabled(true);
        LitePal.initialize(App.this);
        QMUISwipeBackActivityManager.init(App.this);
        HttpConfig.init(App.this);
        new AssetDatabaseOpener().openDatabase(App.getContext(), "mm.db");
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
