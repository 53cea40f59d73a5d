/*
 * Stand-in for the ad network's rewarded video (see AdUnionSDK): it loads when created, or fails
 * for an empty ad position id; show reports the video shown, played to the end and closed.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final OnAuRewardVideoAdListener listener;
    private boolean ready = false;

    public AdUnionRewardVideo(Activity activity, final String positionId, final OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onVideoAdFailed(AdUnionSDK.EMPTY_POSITION_ID);
                } else {
                    ready = true;
                    listener.onVideoAdLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        });
    }
}
