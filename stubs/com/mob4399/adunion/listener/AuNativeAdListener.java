/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): native ad events.
 */
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View view);

    void onNativeAdError(String code);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
