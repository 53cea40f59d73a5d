/*
 * Loads and plays a full-screen video ad through AdUnionFullScreenVideo, in portrait or landscape
 * as AppUrlConfig.VERTICAL sets, and reports load, show, fail, close and finish events to
 * AppActivity.listener_FullVideo. init preloads an ad. showAd plays an ad that is ready, or else
 * marks isAutoPlayer so that the load callback plays it. isLoading is set before each request and
 * cleared by the load or fail callback, which keeps showAd from starting a second request while
 * one is pending.
 */
package org.cocos2dx.javascript.ad;

import android.content.res.Configuration;

import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;

public class FullVideoView {
    private boolean isAutoPlayer = false;
    private boolean isLoading = false;

    private AdUnionFullScreenVideo videoAd;


    public void init() {
        isAutoPlayer = false;
        loadAd();
    }

    /**
     * When no ad is ready, a new ad is requested unless one is still loading, with isAutoPlayer
     * set, so it plays as soon as it loads.
     */
    public void showAd() {

        if (this.videoAd != null && videoAd.isReady()) {
            videoAd.show();
        } else {
            isAutoPlayer = true;
            if (!isLoading) {
                loadAd();
            }
        }
    }

    private void loadAd() {
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        if (!AppUrlConfig.VERTICAL) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        // Set before the new object is built, so a showAd call during the pending request only
        // sets isAutoPlayer.
        isLoading = true;
        videoAd = new AdUnionFullScreenVideo(AppActivity.activity, AppUrlConfig.FullVideoViewID, orientation, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                isLoading = false;
                FMLog.log("当前全屏视频ID：" + AppUrlConfig.FullVideoViewID);
                FMLog.log("全屏视频 加载成功");
                AppActivity.listener_FullVideo("loadSuccess", "");
                // A failed load does not clear isAutoPlayer, so the next successful load plays at
                // once; only init and onVideoAdClosed clear it.
                if (isAutoPlayer) {
                    videoAd.show();
                }
            }

            @Override
            public void onVideoAdShow() {
                FMLog.log("当前全屏视频ID：" + AppUrlConfig.FullVideoViewID);
                FMLog.log("全屏视频 显示成功");
                AppActivity.listener_FullVideo("show", "");
            }

            @Override
            public void onVideoAdFailed(String reason) {
                isLoading = false;
                FMLog.log("当前全屏视频ID：" + AppUrlConfig.FullVideoViewID);
                FMLog.log("全屏视频加载失败,错误信息 " + reason);
                AppActivity.listener_FullVideo("loadFail", "");

            }

            @Override
            public void onAdVideoBarClick() {
                // 开发者可在此处统计广告点击量
                FMLog.log("全屏视频 点击");
            }

            @Override
            public void onVideoAdClosed() {
                isAutoPlayer = false;
                // 开发者可在此处重置广告状态
                FMLog.log("全屏视频 关闭了");
                AppActivity.listener_FullVideo("close", "");
            }

            // finish is reported whether or not playError is set; only the log line differs.
            @Override
            public void onVideoAdComplete(boolean playError) {
                // 开发者可根据playError判断视频是否播放异常
                if (playError) {
                    FMLog.log("全屏视频 视频未播放完成");
                } else {
                    FMLog.log("全屏视频 视频播放完成");
                }
                AppActivity.listener_FullVideo("finish", "");
            }
        });

    }

}
