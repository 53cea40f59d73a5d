/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): full-screen video events.
 */
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String reason);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean playError);
}
