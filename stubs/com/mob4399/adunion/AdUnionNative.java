/*
 * Stand-in for the ad network's native ad (see AdUnionSDK): it loads when created and reports a
 * dark green placeholder bar of the given size, or a failure for an empty ad position id. The
 * exposure is reported when the bar is first attached to a window.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {

    public AdUnionNative(final Activity activity, final String positionId, final NativeAdSize size, final AuNativeAdListener listener) {
        AdUnionSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onNativeAdError(AdUnionSDK.EMPTY_POSITION_ID);
                    return;
                }
                View view = AdUnionSDK.placeholder(activity, 0xFF1E6B3A, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNativeAdClicked();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNativeAdClosed();
                    }
                });
                view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        AdUnionSDK.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNativeAdExposure();
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                listener.onNativeAdLoaded(view);
            }
        });
    }
}
