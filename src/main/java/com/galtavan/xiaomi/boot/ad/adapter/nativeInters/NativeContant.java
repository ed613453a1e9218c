/*
 * Position codes for showing a native ad: 1 bottom, 2 centre.
 */
package com.galtavan.xiaomi.boot.ad.adapter.nativeInters;

public class NativeContant {
    public static final int SHOW_TYPE_BOTTOM = 1;
    public static final int SHOW_TYPE_CENTRE = 2;
}
