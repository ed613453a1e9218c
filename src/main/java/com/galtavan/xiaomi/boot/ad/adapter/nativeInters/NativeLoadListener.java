/*
 * Callback telling NativeAdapter's caller whether a native ad loaded.
 */
package com.galtavan.xiaomi.boot.ad.adapter.nativeInters;

public interface NativeLoadListener {
    void onAdFailed();
    void onAdReady();
}
