package com.galtavan.xiaomi.boot;

import android.app.Application;

import com.galtavan.xiaomi.boot.ad.utils.ApplicationUtils;

public class FakerApp extends Application {

    /** Banners are handled only when this is set. */
    public static boolean isLoad;
    /** Whether the banners are on screen. */
    public static boolean isLoadBanner;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so getApplication is set for everything
        // that starts later in the process.
        ApplicationUtils.setApplication(this);
    }
}
