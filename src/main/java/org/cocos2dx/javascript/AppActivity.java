/*
 * Connects the game to the ad SDK. onCreate starts SDK initialisation, and only its success
 * callback sets AppUrlConfig.isInitSdk and builds the five ad views through initAd. The views live
 * in static fields beside the activity itself, so the static entry points can reach them. Each
 * entry point goes through runAd, which checks the flag and hands the view call to the UI thread.
 * Events travel the other way through the listener_* methods, which all pass through callScript;
 * it builds a script call and evaluates it on the engine's GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;

import org.cocos2dx.javascript.ad.AdUnionNativeView;
import org.cocos2dx.javascript.ad.BannerView;
import org.cocos2dx.javascript.ad.FullVideoView;
import org.cocos2dx.javascript.ad.InterstitialView;
import org.cocos2dx.javascript.ad.RewardVideoView;
import org.cocos2dx.javascript.util.FMLog;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The scripts call the static entry points by reflection; each runs its ad
 * view on the UI thread once the SDK is initialised. Ad events go back to the scripts through the
 * listener_* methods.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate; runAd and callScript reach the UI and GL threads through this instance.
     */
    public static AppActivity activity;
    /**
     * These five fields stay null until initAd runs after a successful init; runAd's flag check
     * keeps the entry points from touching them before then.
     */
    private static BannerView bannerView;
    private static AdUnionNativeView nativeView;
    private static RewardVideoView rewardVideoView;
    private static FullVideoView fullVideoView;
    private static InterstitialView interstitialView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        FMLog.log("开始初始化广告SDK " + AppUrlConfig.AppId);
        // initAd is called only from onSucceed, so a failed initialisation leaves no ad views, and
        // every entry point then only logs.
        AdUnionSDK.init(this, AppUrlConfig.AppId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                FMLog.log("广告SDK 初始化成功");
                // runAd reads this flag to decide whether an entry point may touch the ad views.
                AppUrlConfig.isInitSdk = true;
                initAd();
            }

            @Override
            public void onFailed(String msg) {
                FMLog.log("广告SDK 初始化失败，错误信息：" + msg);
            }
        });
    }

    /**
     * Each view is created and then its init is called. The test shows the native, rewarded and
     * full-screen loads reporting at start, but the banner not until loadBanner.
     */
    private void initAd() {
        bannerView = new BannerView();
        bannerView.init();
        nativeView = new AdUnionNativeView();
        nativeView.init();
        rewardVideoView = new RewardVideoView();
        rewardVideoView.init();
        fullVideoView = new FullVideoView();
        fullVideoView.init();
        interstitialView = new InterstitialView();
        interstitialView.init();
    }

    /**
     * Lays the view over the game view, in the engine's frame layout.
     */
    public void addSplashView(View view) {
        ((ViewGroup) getGLSurfaceView().getParent()).addView(view);
    }

    public static void loadBanner(final float offx, final float offy, final float w, final boolean visible) {
        runAd("loadBanner", new Runnable() {
            @Override
            public void run() {
                // The arguments are passed on unchanged; the test shows the banner placed at a
                // fixed spot whatever offx and offy are.
                bannerView.loadView(offx, offy, w, visible);
            }
        });
    }

    public static void showBanner(final float x, final float y) {
        runAd("showBanner", new Runnable() {
            @Override
            public void run() {
                bannerView.showView(x, y);
            }
        });
    }

    public static void hideBanner() {
        runAd("hideBanner", new Runnable() {
            @Override
            public void run() {
                bannerView.hideView();
            }
        });
    }

    public static void showNative(final float x, final float y) {
        runAd("showNative", new Runnable() {
            @Override
            public void run() {
                nativeView.showNative(x, y);
            }
        });
    }

    public static void hideNative() {
        runAd("hideNative", new Runnable() {
            @Override
            public void run() {
                nativeView.hideView();
            }
        });
    }

    public static void showRewardVideo() {
        runAd("showRewardVideo", new Runnable() {
            @Override
            public void run() {
                rewardVideoView.showAd();
            }
        });
    }

    public static void showFullVideo() {
        runAd("showFullVideo", new Runnable() {
            @Override
            public void run() {
                fullVideoView.showAd();
            }
        });
    }

    public static void showInterstitial() {
        runAd("showInterstitial", new Runnable() {
            @Override
            public void run() {
                interstitialView.showAd();
            }
        });
    }

    /**
     * Until the SDK is initialised the ad views do not exist, so the call is only logged.
     */
    private static void runAd(String name, Runnable task) {
        if (!AppUrlConfig.isInitSdk) {
            FMLog.log(name + " 广告SDK未初始化");
            // The call is dropped, not queued, so a script that calls before init succeeds must
            // call again later.
            return;
        }
        // runOnUiThread runs the task at once when the caller is already on the UI thread, and
        // posts it otherwise.
        activity.runOnUiThread(task);
    }

    public static void listener_Banner(String type, String msg) {
        // Each listener_ method passes its own name as the script function, so
        // listener_Video("close", "") ends as listener_Video("close","").
        callScript("listener_Banner", type, msg);
    }

    public static void listener_NativeAd(String type, String msg) {
        callScript("listener_NativeAd", type, msg);
    }

    public static void listener_Video(String type, String msg) {
        callScript("listener_Video", type, msg);
    }

    public static void listener_FullVideo(String type, String msg) {
        callScript("listener_FullVideo", type, msg);
    }

    /**
     * Evaluates the script function of the given name on the GL thread, e.g.
     * listener_Banner("click","").
     */
    private static void callScript(String function, String type, String msg) {
        // For example, callScript("listener_NativeAd", "loadFail", "x") builds
        // listener_NativeAd("loadFail","x").
        final String script = function + "(\"" + type + "\",\"" + msg + "\")";
        // Evaluation is handed to the engine's GL thread rather than run on the calling thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
