/*
 * Turns each native-ad and rewarded-video event into one info log line under a fixed tag. Every
 * public method is a one-line wrapper that passes its own method name as the event, so the event
 * name is always the first word of the line. The tests read these lines back from the log to check
 * which events fired and in what order.
 */
package com.event.report;

import android.util.Log;

/**
 * Reports each ad event, with the ad id, where it came from and any failure message, to the log.
 */
public class AdEventReportUtils {

    /**
     * The tests look up the report lines by this exact tag, so renaming it breaks their checks.
     */
    private static final String TAG = "AdEventReport";

    private static void report(String event, String adId, String adFrom, String msg) {
        // Builds, for example, "requestFailNativeAd adId=n3 adFrom=level msg=no network". A null
        // msg drops the msg part entirely, while a null adId or adFrom is printed as the text
        // null.
        Log.i(TAG, event + " adId=" + adId + " adFrom=" + adFrom + (msg == null ? "" : " msg=" + msg));
    }

    public static void requestStartNativeAd(String adId, String adFrom) {
        report("requestStartNativeAd", adId, adFrom, null);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        report("requestSuccessNativeAd", adId, adFrom, null);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String msg) {
        report("requestFailNativeAd", adId, adFrom, msg);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        report("adExposedNativeAd", adId, adFrom, null);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        report("adClickNativeAd", adId, adFrom, null);
    }

    public static void requestStartRewardVideoAd(String adId, String adFrom) {
        report("requestStartRewardVideoAd", adId, adFrom, null);
    }

    public static void requestSuccessRewardVideoAd(String adId, String adFrom) {
        report("requestSuccessRewardVideoAd", adId, adFrom, null);
    }

    public static void requestFailRewardVideoAd(String adId, String adFrom, String msg) {
        report("requestFailRewardVideoAd", adId, adFrom, msg);
    }

    public static void adExposedRewardVideoAd(String adId, String adFrom) {
        report("adExposedRewardVideoAd", adId, adFrom, null);
    }

    public static void adClickRewardVideoAd(String adId, String adFrom) {
        report("adClickRewardVideoAd", adId, adFrom, null);
    }
}
