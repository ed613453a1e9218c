package com.galtavan.xiaomi.boot.ad.manager;

/**
 * Holds process-wide ad state in static fields, which outlive any one activity.
 */
public class AdManager {

    /** Set while a native interstitial is loading or on screen. */
    public static boolean nativeInsertLoading;
}
