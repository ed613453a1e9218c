/*
 * Loads and shows a rewarded video through the NVRewardVideoAd API and reports request, exposure
 * and click events. load runs from a TaskManager worker, creates a new ad object for the activity
 * and id, and attaches a load listener that forwards readiness or failure to the caller before
 * starting the load. showAd needs that object: it attaches an event listener that forwards play
 * start, click, reward and close, then plays only if the ad is ready. A null activity or empty id
 * makes either method return without any callback.
 */
package com.galtavan.xiaomi.boot.ad.adapter.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.event.report.AdEventReportUtils;
import com.galtavan.xiaomi.boot.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.rewardvideo.api.NVRewardVideoAd;
import org.trade.saturn.stark.rewardvideo.api.NVRewardVideoEventListener;
import org.trade.saturn.stark.rewardvideo.api.NVRewardVideoLoadListener;

public class RewardAdapter {

    private static final String TAG = "RewardAdapter";
    /**
     * Replaced on each load; showAd always uses the most recently created object.
     */
    private NVRewardVideoAd rewardVideoAd;

    public void load(final Activity activity, String adId, String adFrom, final RewardLoadListener loadListener) {
        if (activity == null || TextUtils.isEmpty(adId)) {
            return;
        }
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                // A new ad object per load, so a load still pending on an older object can still
                // call its own listener.
                rewardVideoAd = new NVRewardVideoAd(activity, adId);
                rewardVideoAd.setRewardVideoLoadListener(new NVRewardVideoLoadListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        LogUtils.e(TAG, "onRewardedVideoAdLoaded");
                        if (loadListener != null) loadListener.onAdReady();
                        AdEventReportUtils.requestSuccessRewardVideoAd(adId, adFrom);
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError){
                        LogUtils.e(TAG, "adError=" + adError.toString());
                        if (loadListener != null) loadListener.onAdFailed();
                        AdEventReportUtils.requestFailRewardVideoAd(adId, adFrom, adError.toString());
                    }
                });
                if (rewardVideoAd != null) {
                    // The request-start event is reported just before the load call.
                    AdEventReportUtils.requestStartRewardVideoAd(adId, adFrom);
                    rewardVideoAd.load(activity);
                }
            }
        });
    }

    public void showAd(Activity activity, String adId, String adFrom, final RewardShowListener showListener) {
        // Without a prior load there is no ad object, so nothing is shown and the listener is not
        // called.
        if (activity == null || rewardVideoAd == null || TextUtils.isEmpty(adId)) {
            return;
        }
        // Set on every showAd call, replacing any listener from an earlier show.
        rewardVideoAd.setRewardVideoEventListener(new NVRewardVideoEventListener() {
            @Override
            public void onRewardedVideoAdPlayStart(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayStart");
                if (showListener != null) showListener.onAdShow();
                AdEventReportUtils.adExposedRewardVideoAd(adId, adFrom);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(CacheAdInfo cacheAdInfo) {
                // Play end and play failure are only logged; the caller gets no callback for them.
                LogUtils.e(TAG, "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayFailed");
            }

            @Override
            public void onRewardedVideoAdClosed(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdClosed");
                if (showListener != null) showListener.onAdClose();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onRewardedVideoAdPlayClicked");
                if (showListener != null) showListener.onAdClick();
                AdEventReportUtils.adClickRewardVideoAd(adId, adFrom);
            }

            @Override
            public void onReward(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onReward");
                // The reward signal arrives separately from onAdClose, which follows when the
                // video is closed.
                if (showListener != null) showListener.onReward();
            }
        });
        if (rewardVideoAd != null) {
            // If the ad is not ready, the call ends silently after the listener has been attached.
            if (rewardVideoAd.isAdReady()) {
                rewardVideoAd.show(activity);
            }
        }
    }

    public NVRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }
}
