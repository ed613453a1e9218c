/*
 * A single eagerly created instance that switches a banner view's visibility; setVisible does
 * nothing while no view is held.
 */
package com.galtavan.xiaomi.boot.ad.bannerAd;

import android.view.View;

/**
 * Holds the banner view, if any.
 */
public class BannerManager {

    private static final BannerManager sInstance = new BannerManager();
    private View mBannerView;

    public static BannerManager getInstance() {
        return sInstance;
    }

    public void setVisible(int visible) {
        if (mBannerView != null) {
            mBannerView.setVisibility(visible);
        }
    }
}
