/*
 * Stand-in for the ad network's interstitial ad (see AdUnionSDK): it loads when created, or fails
 * for an empty ad position id; show reports it closed, as nothing is drawn here.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, final String positionId, final OnAuInterstitialAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onInterstitialLoadFailed(AdUnionSDK.EMPTY_POSITION_ID);
                } else {
                    listener.onInterstitialLoaded();
                }
            }
        });
    }

    public void show() {
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialClosed();
            }
        });
    }
}
