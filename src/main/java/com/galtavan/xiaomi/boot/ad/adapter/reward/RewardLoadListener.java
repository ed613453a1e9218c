/*
 * Callback telling RewardAdapter's caller whether a rewarded video loaded.
 */
package com.galtavan.xiaomi.boot.ad.adapter.reward;

public interface RewardLoadListener {
    void onAdFailed();
    void onAdReady();
}
