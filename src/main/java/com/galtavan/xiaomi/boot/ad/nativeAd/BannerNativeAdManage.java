/*
 * A single eagerly created instance holding the native banner view; setVisible takes a View
 * visibility constant and does nothing while the view is null.
 */
package com.galtavan.xiaomi.boot.ad.nativeAd;

import android.view.View;

/**
 * Holds the native banner view, if any.
 */
public class BannerNativeAdManage {

    private static final BannerNativeAdManage sInstance = new BannerNativeAdManage();
    private View mBannerView;

    public static BannerNativeAdManage getInstance() {
        return sInstance;
    }

    public void setVisible(int visible) {
        if (mBannerView != null) {
            mBannerView.setVisibility(visible);
        }
    }
}
