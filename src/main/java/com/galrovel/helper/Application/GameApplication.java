/*
 * Application subclass that prepares the process before any activity starts: it installs MultiDex
 * in attachBaseContext, then in onCreate stores itself in the static application field, sets the
 * channel ID and initialises the HMS services and ads libraries.
 */
package com.galrovel.helper.Application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.galrovel.helper.Helper;

public class GameApplication extends Application {
    private String TAG = "" ;
    public static Application application;
        @Override
    public void onCreate() {
        super.onCreate();
        TAG = "Galrovel application";
        Log.e(TAG, "gameApplication:--------------onCreate():\n");
           application = this;
                // 初始化渠道参数
          Helper.SetChannelID(this);
          // 初始化服务信元数据
          HuaweiMobileServicesUtil.setApplication(this);
          // 初始化广告
          HwAds.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before
        // onCreate's setup uses their classes.
        MultiDex.install(this);
    }
}
