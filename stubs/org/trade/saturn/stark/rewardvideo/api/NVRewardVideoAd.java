// Stand-in for the Stark ad SDK: a rewarded video that loads when the device is online and plays
// as a plain full-size view with a Close button.
package org.trade.saturn.stark.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public class NVRewardVideoAd {

    private final String mId;
    private final ConnectivityManager mConnectivity;
    private NVRewardVideoLoadListener mLoadListener;
    private NVRewardVideoEventListener mEventListener;
    private boolean mReady;

    public NVRewardVideoAd(Activity activity, String id) {
        mId = id;
        mConnectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void setRewardVideoLoadListener(NVRewardVideoLoadListener listener) {
        mLoadListener = listener;
    }

    public void setRewardVideoEventListener(NVRewardVideoEventListener listener) {
        mEventListener = listener;
    }

    /** Answers on the calling thread. */
    public void load(Activity activity) {
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        mReady = info != null && info.isConnected();
        if (mReady) {
            mLoadListener.onRewardedVideoAdLoaded();
        } else {
            mLoadListener.onRewardedVideoAdFailed(new AdError("no network"));
        }
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * Plays no video: this stub shows a plain full-size view, and only its Close button ends it,
     * firing play end, reward and closed together, so the reward comes however soon it is closed,
     * whereas a real rewarded video plays its video first.
     */
    public void show(Activity activity) {
        mReady = false;
        CacheAdInfo info = new CacheAdInfo();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout player = new FrameLayout(activity);
        TextView video = new TextView(activity);
        video.setText("Video " + mId);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(120, 40, 140));
        video.setGravity(Gravity.CENTER);
        video.setOnClickListener(v -> mEventListener.onRewardedVideoAdPlayClicked(info));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            content.removeView(player);
            mEventListener.onRewardedVideoAdPlayEnd(info);
            mEventListener.onReward(info);
            mEventListener.onRewardedVideoAdClosed(info);
        });
        player.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        player.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mEventListener.onRewardedVideoAdPlayStart(info);
    }
}
