/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): interstitial ad events.
 */
package com.mob4399.adunion.listener;

public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String reason);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
