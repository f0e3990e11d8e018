/*
 * Process start-up: keeps a static reference to the application, prepares shared preferences and
 * the shared HTTP client, and makes sure a server address is stored.
 */
package com.sysafen.anywher.base.application;

import android.app.Application;
import android.content.Context;

import com.sysafen.anywher.BuildConfig;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.base.ipconfig.IPEntity;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    public static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContextObject works for everything started after this point.
        app = this;
        SharedPreferencesUtils.init(this);
        // Every request made through OkHttpUtils uses 20-second connect and read timeouts.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build());
        // The first start has no server setting yet: take the build's default address.
        if (IPConfig.getIPConfig() == null) {
            IPEntity entity = new IPEntity();
            // The scheme is added here because IPEntity.ip holds it along with the host.
            entity.ip = "http://" + BuildConfig.HTTP_HOST;
            entity.port = BuildConfig.HTTP_PORT;
            entity.path = BuildConfig.HTTP_PATH;
            IPConfig.updateIPConfig(entity);
        }
    }

    public static Context getContextObject() {
        return app;
    }
}
