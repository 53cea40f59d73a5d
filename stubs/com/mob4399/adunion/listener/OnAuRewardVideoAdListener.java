/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): rewarded video events.
 */
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String reason);

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
