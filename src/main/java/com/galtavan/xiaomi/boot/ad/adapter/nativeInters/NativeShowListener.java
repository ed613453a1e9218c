/*
 * Callback for a shown native ad's display, click and dismissal.
 */
package com.galtavan.xiaomi.boot.ad.adapter.nativeInters;

public interface NativeShowListener {
    void onAdShow();
    void onAdClose();
    void onAdClick();
}
