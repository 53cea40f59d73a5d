/*
 * Builds a native ad in a full-screen container handed to the activity through addSplashView,
 * places it at the left edge a third of the way down the screen, and reports load, error,
 * exposure, click and close events to AppActivity.listener_NativeAd. init builds the container and
 * a new AdUnionNative with the listener. The listener adds the delivered view and shows or hides
 * the container according to autoShow, captured when init ran. showNative shows a view already
 * held; otherwise it sets autoShow and calls init again, so the next loaded ad appears at once.
 * hideView only hides the container, while closeView detaches the ad view itself.
 */
package org.cocos2dx.javascript.ad;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;
import org.cocos2dx.javascript.util.UIUtils;

public class AdUnionNativeView {

    AdUnionNative adUnionNative;
    private View nativeView;
    private RelativeLayout relativeLayout;
    /**
     * Set by showNative just before it calls init; init copies it and resets it, so only the
     * request built by that init is shown on load.
     */
    private boolean autoShow = false;
    /**
     * Position in dp, converted to pixels with UIUtils.dip2px whenever it is applied; stays 0
     * until setShowPos runs.
     */
    private float showX = 0;
    private float showY = 0;
    private AuNativeAdListener auNativeAdListener;


    /**
     * Every call removes the previous container, adds a new one through addSplashView and replaces
     * adUnionNative with a new instance.
     */
    public void init() {
        if (relativeLayout != null) {
            ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout = new RelativeLayout(AppActivity.activity);
        relativeLayout.setLayoutParams(params);
        AppActivity.activity.addSplashView(relativeLayout);
        //设置背景透明
        AppActivity.activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // addFlags ORs these bits into the window flags, so calling init again re-adds the same
        // flags without changing anything else.
        AppActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);



        // Full width, with the height wrapped to the ad's content.
        NativeAdSize size = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Copied into a final local so the listener uses the value current at this init, even
        // though the field is reset on the next line.
        final boolean showOnLoad = autoShow;
        autoShow = false;
        auNativeAdListener  = new AuNativeAdListener() {
            @Override
            public void onNativeAdLoaded(View view) {
                // Detaches the previously held view from its parent before the field is
                // overwritten with the new one.
                if (view != null) {
                    closeView();
                }
                nativeView = view;
                FMLog.log("当前原生ID：" + AppUrlConfig.NativeAdViewID);
                FMLog.log("原生广告加载成功：");

                AppActivity.listener_NativeAd("loadSuccess", "");
                relativeLayout.addView(view);
                // showY is in dp; on a 640 dp tall screen setShowPos gives about 640 / 3 = 213 dp,
                // which dip2px turns into pixels.
                relativeLayout.setX(UIUtils.dip2px(AppActivity.activity, showX));
                relativeLayout.setY(UIUtils.dip2px(AppActivity.activity, showY));

                if (showOnLoad) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    FMLog.log("原生广告渲染成功  显示 " + showX + "  " + showY);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                    FMLog.log("原生广告渲染成功  隐藏 " + showX + "  " + showY);
                }
            }

            @Override
            public void onNativeAdError(String code) {
                FMLog.log("当前原生ID：" + AppUrlConfig.NativeAdViewID);
                FMLog.log("原生 加载失败，错误信息：" + code);
                AppActivity.listener_NativeAd("loadFail", "");
            }

            @Override
            public void onNativeAdExposure() {
                FMLog.log("当前原生ID：" + AppUrlConfig.NativeAdViewID);
                FMLog.log("原生 展示");
                AppActivity.listener_NativeAd("show", "");
            }

            @Override
            public void onNativeAdClicked() {
                FMLog.log("原生 点击");
                AppActivity.listener_NativeAd("click", "");
            }

            @Override
            public void onNativeAdClosed() {
                FMLog.log("原生 关闭");
                closeView();
                AppActivity.listener_NativeAd("close", "");
            }
        };

        adUnionNative = new AdUnionNative(AppActivity.activity, AppUrlConfig.NativeAdViewID, size,auNativeAdListener );
    }

    /**
     * x and y are not used; setShowPos always decides the position. init must have run first,
     * because relativeLayout is dereferenced here.
     */
    public void showNative(float x, float y) {
        if (this.relativeLayout.getChildCount() > 0) {
            setShowPos();
            relativeLayout.setX(UIUtils.dip2px(AppActivity.activity, showX));
            relativeLayout.setY(UIUtils.dip2px(AppActivity.activity, showY));
            relativeLayout.setVisibility(View.VISIBLE);
            FMLog.log("显示 原生");
        } else {
            FMLog.log("显示 原生 不存在，重新加载原生");
            autoShow = true;
            setShowPos();
            init();
        }
    }

    public void closeView() {
        if (this.nativeView != null && this.nativeView.getParent() != null) {
            ((ViewGroup) this.nativeView.getParent()).removeView(this.nativeView);
        }
        nativeView = null;
    }

    /**
     * The visibility change is queued with post, so it runs on the UI thread whichever thread
     * calls. Nothing is queued when no view is held, that is, before a load or after a close.
     */
    public void hideView() {
        FMLog.log("关闭原生");
        if (nativeView != null) {
            FMLog.log("隐藏 原生");
            relativeLayout.post(new Runnable() {
                public void run() {
                    relativeLayout.setVisibility(View.GONE);
                }
            });
        } else {
            FMLog.log("隐藏 原生 不存在");
        }
    }


    /**
     * Overwrites any earlier position: x = 0 dp, y = the screen height in dp divided by 3.
     */
    public void setShowPos() {

        showX = 0;

        showY = UIUtils.getScreenHeightDp() / 3;
        FMLog.log(AppUrlConfig.TAG + " showY:" + showY);
    }
}
