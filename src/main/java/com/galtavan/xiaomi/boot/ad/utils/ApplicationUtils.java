/*
 * Keeps the Application in a static field for code without a Context; FakerApp sets it in
 * onCreate, and it is null before that.
 */
package com.galtavan.xiaomi.boot.ad.utils;

import android.app.Application;

public class ApplicationUtils {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
