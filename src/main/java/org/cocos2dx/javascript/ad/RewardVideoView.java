/*
 * Loads and plays a rewarded video ad through AdUnionRewardVideo and reports load, show, fail,
 * close and finish events to AppActivity.listener_Video. init preloads an ad. showAd plays the ad
 * when the SDK reports it ready, or else sets isAutoPlayer so onVideoAdLoaded plays it as soon as
 * it arrives. isLoading is set before each request and cleared on load or failure, which stops
 * showAd from starting overlapping requests.
 */
package org.cocos2dx.javascript.ad;

import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppUrlConfig;
import org.cocos2dx.javascript.util.FMLog;

public class RewardVideoView {

    private AdUnionRewardVideo videoAd;
    private boolean isAutoPlayer = false;
    private boolean isLoading = false;

    public void init() {
        isAutoPlayer = false;
        loadAd();
    }

    public void showAd() {

        // Readiness comes from the SDK's isReady. Otherwise a new ad, unless one is still loading,
        // is requested, and the ad is shown when it loads.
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

        // Set before the new object is built, so a showAd call during the pending request only
        // sets isAutoPlayer.
        isLoading = true;
        videoAd = new AdUnionRewardVideo(AppActivity.activity, AppUrlConfig.RewardVideoViewID, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                isLoading = false;
                FMLog.log("当前激励视频ID：" + AppUrlConfig.RewardVideoViewID);
                FMLog.log("激励视频 加载成功");
                AppActivity.listener_Video("loadSuccess", "");
                // A failed load does not clear isAutoPlayer, so the next successful load plays
                // right away; only init and onVideoAdClosed clear it.
                if (isAutoPlayer) {
                    videoAd.show();
                }
            }

            @Override
            public void onVideoAdShow() {
                FMLog.log("当前激励视频ID：" + AppUrlConfig.RewardVideoViewID);
                FMLog.log("激励视频 显示成功");
                AppActivity.listener_Video("show", "");
            }

            @Override
            public void onVideoAdFailed(String reason) {
                isLoading = false;
                FMLog.log("当前激励视频ID：" + AppUrlConfig.RewardVideoViewID);
                FMLog.log("激励视频加载失败,错误信息 " + reason);
                AppActivity.listener_Video("loadFail", "");
            }

            @Override
            public void onVideoAdClicked() {
                FMLog.log("激励视频 点击");
            }

            @Override
            public void onVideoAdClosed() {
                isAutoPlayer = false;
                FMLog.log("激励视频 关闭了");
                AppActivity.listener_Video("close", "");

            }

            // This callback takes no play-error flag, unlike the full-screen video's completion
            // callback, so every completion reports finish.
            @Override
            public void onVideoAdComplete() {
                FMLog.log("激励视频 播放完成");
                AppActivity.listener_Video("finish", "");
            }
        });

    }

}
