/*
 * Stand-in for the ad network's SDK (see com.mob4399.adunion.AdUnionSDK): banner ad events.
 */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View view);

    void onBannerFailed(String reason);

    void onBannerClicked();

    void onBannerClosed();
}
