/*
 * Stand-in for the ad network's banner ad (see AdUnionSDK): loadAd reports a dark blue placeholder
 * bar, or a failure for an empty ad position id.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Activity activity;
    private final String positionId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String positionId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void loadAd() {
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onBannerFailed(AdUnionSDK.EMPTY_POSITION_ID);
                    return;
                }
                listener.onBannerLoaded(AdUnionSDK.placeholder(activity, 0xFF1A3D7C, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClosed();
                    }
                }));
            }
        });
    }
}
