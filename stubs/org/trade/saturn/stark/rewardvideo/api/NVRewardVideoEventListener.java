// Stand-in for the Stark ad SDK: events of a rewarded video while it plays.
package org.trade.saturn.stark.rewardvideo.api;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVRewardVideoEventListener {
    void onRewardedVideoAdPlayStart(CacheAdInfo cacheAdInfo);

    void onRewardedVideoAdPlayEnd(CacheAdInfo cacheAdInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, CacheAdInfo cacheAdInfo);

    void onRewardedVideoAdClosed(CacheAdInfo cacheAdInfo);

    void onRewardedVideoAdPlayClicked(CacheAdInfo cacheAdInfo);

    void onReward(CacheAdInfo cacheAdInfo);
}
