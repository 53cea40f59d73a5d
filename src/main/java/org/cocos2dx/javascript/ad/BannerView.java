/*
 * Shows a banner ad from AdUnionBanner in a full-screen container handed to the activity, and
 * forwards load, fail, click and close events to AppActivity.listener_Banner. init must run first,
 * because it builds the container and the banner object. loadView records the requested visibility
 * and size, detaches any previous banner and asks the SDK to load. onBannerLoaded then moves the
 * new view into the container, positions it through setPos, and shows or hides the container
 * according to autoShow. showView and hideView only toggle the container, and only while a banner
 * view is held.
 */
package org.cocos2dx.javascript.ad;

import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;
import org.cocos2dx.javascript.util.UIUtils;

public class BannerView {
    private View bannerView = null;
    private boolean autoShow = false;
    /**
     * -999 stands for "no position"; showView skips repositioning when it is passed -999 for x or
     * y.
     */
    private float showX = -999;
    private float showY = -999;
    private int showWidth = 600;
    private int showHeight = 150;
    private boolean isAutoPlayer = false;
    private boolean isLoadSuccess = false;
    private RelativeLayout mExpressContainer;
    AdUnionBanner adUnionBanner;

    public void init() {
        isAutoPlayer = false;
        isLoadSuccess = false;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mExpressContainer = new RelativeLayout(AppActivity.activity);
        mExpressContainer.setLayoutParams(params);
        AppActivity.activity.addSplashView(mExpressContainer);
        //设置背景透明
        AppActivity.activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        //加载 banner
        FMLog.log("开始加载Banner广告" + AppUrlConfig.BannerViewID);
        adUnionBanner = new AdUnionBanner(AppActivity.activity, AppUrlConfig.BannerViewID, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                // 开发者可在此处设置自己的交互监听
                closeView();
                // A view can have only one parent, and addView throws IllegalStateException for a
                // view that is still attached, so the SDK's view is detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mExpressContainer.addView(view);
                bannerView = view;
                // setPos replaces the offsets passed to loadView; on a 760 dp tall screen the
                // banner lands at x = 35 dp, y = 760 - 120 = 640 dp.
                setPos();
                bannerView.setX(UIUtils.dip2px(AppActivity.activity, showX));
                bannerView.setY(UIUtils.dip2px(AppActivity.activity, showY));
                // autoShow comes from the visible argument of the latest loadView call.
                if (autoShow) {
                    mExpressContainer.setVisibility(View.VISIBLE);
                    FMLog.log("广告Banner渲染成功  显示 " + showX + "  " + showY);
                } else {
                    mExpressContainer.setVisibility(View.GONE);
                    FMLog.log("广告Banner渲染成功  隐藏 " + showX + "  " + showY);
                }

                AppActivity.listener_Banner("loadSuccess", "");
                FMLog.log("当前bannerID：" + AppUrlConfig.BannerViewID);
                FMLog.log("banner 加载成功");
            }

            @Override
            public void onBannerFailed(String reason) {
                // 开发者可在此处获取加载失败的原因（异步回调）
                FMLog.log("当前bannerID：" + AppUrlConfig.BannerViewID);
                FMLog.log("banner 加载失败，错误信息:" + reason);
                AppActivity.listener_Banner("loadFail", "");
            }

            @Override
            public void onBannerClicked() {
                // 开发者可在此处设置埋点，统计点击量
                FMLog.log("banner 广告被点击");
                AppActivity.listener_Banner("click", "");
            }

            @Override
            public void onBannerClosed() {
                // 开发者可在此处设置交互监听
                FMLog.log("banner 广告被关闭");
                // Once the view is detached, showView and hideView do nothing until a new load
                // succeeds.
                closeView();
                AppActivity.listener_Banner("close", "");
            }

        });
    }

    /**
     * The height keeps the 600:90 ratio from AppUrlConfig; w is a float, so the division does not
     * truncate: w = 300 gives 300 / 600 * 90 = 45. init must have run first, because adUnionBanner
     * is dereferenced.
     */
    public void loadView(float offx, float offy, float w, boolean visible) {
        autoShow = visible;
        showX = offx;
        showY = offy;
        float h = w / AppUrlConfig.ABannerWidth * AppUrlConfig.ABannerHeight;
        FMLog.log("调用加载banner广告 " + w + "  " + h);

        showWidth = (int) w;
        showHeight = (int) h;
        // Removes the old banner before the request, so no stale banner stays on screen while the
        // new one loads.
        closeView();
        adUnionBanner.loadAd();
    }

    public void closeView() {
        if (this.bannerView != null && this.bannerView.getParent() != null) {
            ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
        }
        this.bannerView = null;
    }

    /**
     * x and y only decide whether to reposition; their values are never applied, because setPos
     * sets the position.
     */
    public void showView(float x, float y) {
        if (this.bannerView != null) {
            if (x != -999 && y != -999) {
                setPos();
                this.bannerView.setX(UIUtils.dip2px(AppActivity.activity, showX));
                this.bannerView.setY(UIUtils.dip2px(AppActivity.activity, showY));
            }
            this.mExpressContainer.setVisibility(View.VISIBLE);
            FMLog.log("显示 banner");
        } else {
            FMLog.log("显示 banner 不存在");
        }
    }

    public void hideView() {
        if (this.bannerView != null) {
            this.mExpressContainer.setVisibility(View.GONE);
            FMLog.log("隐藏 banner");
        } else {
            FMLog.log("隐藏 banner 不存在");
        }
    }

    /**
     * Fixed position in dp: 35 from the left edge, with the banner's top edge 120 above the bottom
     * of the screen.
     */
    public void setPos() {
        showX = 35;
        showY = UIUtils.getScreenHeightDp() - 120;

    }
}
