package com.cat.strategy.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application app) {
        //cookie持久化
        File cookieFile = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient newClient = new OkHttpClient.Builder()
                //添加cookie持久化功能
                .cookieJar(new l.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        //初始化 Rx全局的OkHttpClient
        p.m(newClient);

        p.p(true, true);

        //设置缓存目录
        e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, l.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
