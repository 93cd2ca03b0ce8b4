/*
 * Sets up the global RxHttp client from an Application: OkHttp with cookies persisted to a file in
 * the external cache, 10-second connect, read and write timeouts, debug logging, and a response
 * cache that is read only when the network request fails.
 */
package com.cat.strategy.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpConfig {

    public static void init(Application app) {
        //cookie持久化
        File cookieFile = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient newClient = new OkHttpClient.Builder()
                //添加cookie持久化功能
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        //初始化 Rx全局的OkHttpClient
        RxHttp.init(newClient);

        RxHttp.setDebug(true, true);

        //设置缓存目录
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The time parameter is left out of cache keys, so requests that differ only in it share
        // one cached response.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
