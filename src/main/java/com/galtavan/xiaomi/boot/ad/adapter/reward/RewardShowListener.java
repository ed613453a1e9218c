/*
 * Callback for rewarded video display, click, reward and close.
 */
package com.galtavan.xiaomi.boot.ad.adapter.reward;

public interface RewardShowListener {
    void onAdShow();
    void onAdClick();
    void onReward();
    void onAdClose();
}
