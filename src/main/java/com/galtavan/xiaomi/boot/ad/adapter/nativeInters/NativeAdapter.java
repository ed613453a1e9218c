/*
 * Loads and shows one Xiaomi mediation template ad inside a container placed over the Unity
 * player, and reports each request, exposure and click. The constructor creates the template; load
 * builds a container, queues its attachment on the main thread, and asks the SDK for an ad from a
 * TaskManager worker, keeping the first result. showAd renders that stored ad and hides the
 * banners while it is on screen. destroy drops the references and detaches the container. The
 * static AdManager.nativeInsertLoading flag is shared with other ad code and tracks whether a
 * native insert is loading or showing.
 */
package com.galtavan.xiaomi.boot.ad.adapter.nativeInters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.event.report.AdEventReportUtils;
import com.galtavan.xiaomi.boot.FakerApp;
import com.galtavan.xiaomi.boot.ad.bannerAd.BannerManager;
import com.galtavan.xiaomi.boot.ad.manager.AdManager;
import com.galtavan.xiaomi.boot.ad.nativeAd.BannerNativeAdManage;
import com.galtavan.xiaomi.boot.ad.utils.ApplicationUtils;
import com.galtavan.xiaomi.boot.ad.utils.DensityTool;
import com.galtavan.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeAdapter {

    private static final String TAG = "NativeAdapter";


    /**
     * Created once in the constructor and nulled by destroy; showAd does nothing while it is null.
     */
    private MMAdTemplate mAdTemplate;
    private FrameLayout mContainer;
    /**
     * Holds the ad kept from a successful load; showAd renders it into mContainer.
     */
    private MMTemplateAd mNativeAdData;
    /**
     * Gives mHandler the activity whose Unity player hosts the container; the handler casts it to
     * MainActivity.
     */
    private WeakReference<Activity> mRef;
    /**
     * Bound to the main looper, so view changes run on the UI thread whatever thread sends the
     * message: what 1 removes and drops the container, what 2 adds it to the Unity player.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        // Detaching from the parent takes the container off screen, not just
                        // empties it.
                        if (mContainer.getParent() != null)
                            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                        mContainer = null;
                    }
                    break;
                case 2:
                    if (mContainer != null)
                        ((MainActivity) mRef.get()).getUnityPlayer().addViewToPlayer(mContainer, false);
                    break;
            }
        }
    };

    public NativeAdapter(String adId) {
        initAdTemplate(adId);
    }

    private void initAdTemplate(String adId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), adId);
        mAdTemplate.onCreate();
    }


    public void load(Activity activity, String adId, String adFrom, NativeLoadListener loadListener) {
        // Only replaced when absent or cleared, so a still-live earlier activity is kept even if a
        // different one is passed.
        if (mRef == null || mRef.get() == null) mRef = new WeakReference<>(activity);
        // An empty id fails at once through the listener, with no event reported and the loading
        // flag untouched.
        if (TextUtils.isEmpty(adId)) {
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            return;
        }
        try {
            // A new container for each load, handed to the SDK through the config below.
            mContainer = new FrameLayout(activity);
            // When load runs on the main thread, this message is handled only after load returns,
            // so the layout params below are already set.
            mHandler.sendEmptyMessage(2);
            // Width is 390 dp converted to pixels; height follows the ad content, centred in the
            // parent.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 390f), FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            mContainer.setLayoutParams(frameLayoutParams);

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setTemplateContainer(mContainer);
            // Set before the request; cleared on load error, thrown exception, render failure,
            // show error or dismissal, but left set after a successful load.
            AdManager.nativeInsertLoading = true;
            TaskManager.getInstance().run(new Worker() {
                @Override
                public void work() {
                    AdEventReportUtils.requestStartNativeAd(adId, adFrom);
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {

                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            // A null list skips the listener, yet the success event is still
                            // reported below.
                            if (list != null) {
                                // Only the first ad in the list is kept.
                                mNativeAdData = list.get(0);
                                if (loadListener != null) {
                                    loadListener.onAdReady();
                                }
                            }
                            AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError mmAdError) {
                            LogUtils.e(TAG, "onAdLoadFailed====" + mmAdError.errorMessage + mmAdError.errorCode);
                            if (loadListener != null) {
                                loadListener.onAdFailed();
                            }
                            AdEventReportUtils.requestFailNativeAd(adId, adFrom, mmAdError.errorMessage);
                            AdManager.nativeInsertLoading = false;

                        }
                    });
                }
            });

        } catch (Exception e) {
            // Any exception while building the container or config takes the same failure path as
            // an SDK load error, with a fixed message.
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            AdEventReportUtils.requestFailNativeAd(adId, adFrom, "onAdLoadFailed new NativeAd");
            AdManager.nativeInsertLoading = false;
        }

    }

    /**
     * Does nothing, with no callback, unless a load has stored an ad and destroy has not run.
     */
    public void showAd(String adId, String adFrom, int showType, NativeShowListener showListener) {
        if (mAdTemplate != null) {
            if (mNativeAdData != null) {
                mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdLoaded() {
                        LogUtils.e(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdRenderFailed() {
                        LogUtils.e(TAG, "onAdRenderFailed");
                        // Render failure and show errors only clear the flag; the show listener
                        // gets no call.
                        AdManager.nativeInsertLoading = false;
                    }

                    @Override
                    public void onError(MMAdError mmAdError) {
                        LogUtils.e(TAG, "onError");
                        AdManager.nativeInsertLoading = false;
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.e(TAG, "onAdShow");
                        if (showListener != null) {
                            showListener.onAdShow();
                        }
                        // Hides the banners while this ad is on screen, and keeps
                        // nativeInsertLoading set.
                        setBannerVisible(View.INVISIBLE);
                        AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtils.e(TAG, "onAdClicked");
                        if (showListener != null) {
                            showListener.onAdClick();
                        }
                        AdEventReportUtils.adClickNativeAd(adId, adFrom);
                    }

                    @Override
                    public void onAdDismissed() {
                        LogUtils.e(TAG, "onAdClose");
                        if (showListener != null) {
                            showListener.onAdClose();
                        }
                        // Brings the banners back, which also clears nativeInsertLoading through
                        // setBannerVisible.
                        setBannerVisible(View.VISIBLE);
                        AdManager.nativeInsertLoading = false;
                    }
                });

            }
        }
    }

    /**
     * Drops the ad references at once, while the container is removed later on the main thread
     * through what 1; afterwards showAd does nothing.
     */
    public void destroy() {
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            if (mNativeAdData != null) {
                mNativeAdData = null;
            }
            mHandler.sendEmptyMessage(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }

    /**
     * Sets nativeInsertLoading to true except for VISIBLE. The banner state changes only when
     * FakerApp.isLoad is set.
     */
    private void setBannerVisible(int visible) {
        AdManager.nativeInsertLoading = visible != View.VISIBLE;
        if (FakerApp.isLoad) {
            // Example: with isLoad true, INVISIBLE sets nativeInsertLoading true, isLoadBanner
            // false, and both banner managers receive INVISIBLE.
            FakerApp.isLoadBanner = visible == View.VISIBLE;
            BannerNativeAdManage.getInstance().setVisible(visible);
            BannerManager.getInstance().setVisible(visible);
        }
    }
}
