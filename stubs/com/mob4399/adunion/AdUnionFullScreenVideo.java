/*
 * Stand-in for the ad network's full-screen video (see AdUnionSDK): it loads when created, or
 * fails for an empty ad position id; show reports the video shown, played to the end and closed.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo {
    private final OnAuFullScreenVideoAdListener listener;
    private boolean ready = false;

    public AdUnionFullScreenVideo(Activity activity, final String positionId, int orientation, final OnAuFullScreenVideoAdListener listener) {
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
                listener.onVideoAdComplete(false);
                listener.onVideoAdClosed();
            }
        });
    }
}
