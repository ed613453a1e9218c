// Stand-in for the Stark ad SDK: the load result of a rewarded video.
package org.trade.saturn.stark.rewardvideo.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVRewardVideoLoadListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);
}
