package org.cocos2dx.javascript.ad;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;

/**
 * Interstitial ad. Readiness is tracked in isLoadSuccess, and no events are sent to AppActivity.
 */
public class InterstitialView {
    private boolean isAutoPlayer = false;
    AdUnionInterstitial adUnionInterstitial;
    private boolean isLoadSuccess = false;


    public void init() {

        isAutoPlayer = false;
        isLoadSuccess = false;

        loadAd();
    }

    public void showAd() {
        // Set before either branch, so the flag stays true after an immediate show until
        // onInterstitialClosed.
        isAutoPlayer = true;
        // isLoadSuccess is set only by onInterstitialLoaded and cleared on failure or close. An ad
        // still loading is shown by onInterstitialLoaded, so no second one is requested.
        if (this.adUnionInterstitial != null && isLoadSuccess) {
            adUnionInterstitial.show();
        } else if (this.adUnionInterstitial == null) {
            loadAd();
        }

    }

    private void loadAd() {

        adUnionInterstitial = new AdUnionInterstitial(AppActivity.activity, AppUrlConfig.InterstitialID, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                // 开发者可在此处执行插屏渲染成功时的逻辑
                isLoadSuccess = true;
                if (isAutoPlayer) {
                    adUnionInterstitial.show();
                }

                FMLog.log("当前插屏ID：" + AppUrlConfig.InterstitialID);
                FMLog.log("插屏加载成功");

            }

            @Override
            public void onInterstitialLoadFailed(String reason) {
                // 开发者可在此处执行失败处理逻辑
                FMLog.log("当前插屏ID：" + AppUrlConfig.InterstitialID);
                FMLog.log("插屏加载失败,错误信息" + reason);
                isLoadSuccess = false;
                adUnionInterstitial = null;

            }

            @Override
            public void onInterstitialClicked() {
                // 开发者可在此处设置埋点，统计广告点击量
                FMLog.log("插屏加载点击");
            }

            @Override
            public void onInterstitialClosed() {
                // 开发者可在此处对插屏广告关闭状态进行处理，以便逻辑正常运行
                FMLog.log("插屏关闭");
                // Both flags and the ad are cleared, so the next showAd requests and auto-shows a
                // new ad.
                isLoadSuccess = false;
                isAutoPlayer = false;
                adUnionInterstitial = null;
            }
        });

    }
}
