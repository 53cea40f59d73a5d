/*
 * Checks AppActivity end to end under Robolectric. Each test launches the activity, lets the main
 * looper run the SDK's posted callbacks, then calls the static entry points and reads the outcome
 * from the view tree and from ShadowLog. Scripts sent to the engine are read back as log lines
 * under the bridge's tag, and the interstitial's events as log lines under AppUrlConfig.TAG. Some
 * tests overwrite AppUrlConfig's static fields, so saveConfig and restoreConfig bracket every
 * test. ShadowLog.clear is called after launch wherever start-up events would otherwise crowd the
 * expected list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenvezo.zhsl.m4399.Manifest;

import org.cocos2dx.javascript.ad.AdUnionNativeView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts AppActivity from the manifest's launcher intent, as Android does, and drives the ads
 * through its static entry points, as the game's scripts do. The screen is 360 x 640 dp at a
 * density of 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppActivityTest {
    /**
     * The app id as it was before the test, put back in restoreConfig.
     */
    private String appId;
    /**
     * Only the four position ids that emptyPositionIdsEndInLoadFail blanks are saved, in this
     * order.
     */
    private String[] positionIds;

    @Before
    public void saveConfig() {
        // A previous test's launch leaves this true and AppActivity never sets it back. Without
        // the reset, the failing-init test would find the flag already set.
        AppUrlConfig.isInitSdk = false;
        appId = AppUrlConfig.AppId;
        positionIds = new String[]{AppUrlConfig.BannerViewID, AppUrlConfig.NativeAdViewID,
                AppUrlConfig.RewardVideoViewID, AppUrlConfig.FullVideoViewID};
    }

    @After
    public void restoreConfig() {
        // Put back after every test, so a blanked id cannot leak into the next one.
        AppUrlConfig.AppId = appId;
        AppUrlConfig.BannerViewID = positionIds[0];
        AppUrlConfig.NativeAdViewID = positionIds[1];
        AppUrlConfig.RewardVideoViewID = positionIds[2];
        AppUrlConfig.FullVideoViewID = positionIds[3];
    }

    @Test
    public void startInitialisesTheSdkAndLoadsTheAds() throws Exception {
        AppActivity activity = launch();

        // onSucceed has run, which only happens after launch has idled the main looper.
        assertTrue(AppUrlConfig.isInitSdk);
        // The game view, then the banner's and the native ad's containers over it.
        ViewGroup frame = frame(activity);
        assertEquals(3, frame.getChildCount());
        assertEquals(activity.getGLSurfaceView(), frame.getChildAt(0));
        // The banner reports nothing at start, as it loads only on loadBanner, and the
        // interstitial sends no script at all; the native ad's show comes after the three loads.
        assertEquals(Arrays.asList(
                "listener_NativeAd(\"loadSuccess\",\"\")",
                "listener_Video(\"loadSuccess\",\"\")",
                "listener_FullVideo(\"loadSuccess\",\"\")",
                "listener_NativeAd(\"show\",\"\")"), scripts());
    }

    @Test
    public void manifestDeclaresEachPermissionName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills info.permissions with the permissions this package declares, not
        // the ones it requests.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        Set<String> declared = new HashSet<>();
        for (PermissionInfo permission : info.permissions) {
            declared.add(permission.name);
        }
        // Each public field of the generated Manifest.permission class is a static String holding
        // a permission name, hence get(null).
        for (Field field : Manifest.permission.class.getFields()) {
            assertTrue(field.getName(), declared.contains((String) field.get(null)));
        }
    }

    @Test
    public void bannerLoadsHiddenShowsAtItsFixedPlaceHidesAndCloses() throws Exception {
        // Child 1 is the banner's container and child 2 the native ad's, matching the order in
        // which initAd creates them.
        ViewGroup container = (ViewGroup) frame(launch()).getChildAt(1);
        // Drops the start-up logs, so scripts() holds only what follows.
        ShadowLog.clear();
        AppActivity.loadBanner(100, 100, 300, false);
        // The load result is posted to the main looper, so it needs idle. showBanner and
        // hideBanner below need none: the test runs on the main thread, where runOnUiThread runs
        // its task at once.
        idle();
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertEquals(View.GONE, container.getVisibility());
        // setPos: (35, 640 - 120) dp, whatever loadBanner was given.
        assertEquals(70f, banner.getX(), 0);
        // At density 2, 35 dp is 70 px and 520 dp is 1040 px.
        assertEquals(1040f, banner.getY(), 0);

        // The banner is moved away so the next two calls show whether showBanner puts it back.
        // With x -999 it stays at 0; with x 10 it returns to 70.
        banner.setX(0);
        AppActivity.showBanner(-999, 100);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(0f, banner.getX(), 0);
        AppActivity.showBanner(10, 10);
        assertEquals(70f, banner.getX(), 0);
        AppActivity.hideBanner();
        assertEquals(View.GONE, container.getVisibility());

        // Child 0 of the placeholder reports a click and child 1 a close. Both still report while
        // the banner is hidden, and the close takes the banner out of its container.
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        assertNull(banner.getParent());
        // Unlike the native ad, the banner sends no show event.
        assertEquals(Arrays.asList(
                "listener_Banner(\"loadSuccess\",\"\")",
                "listener_Banner(\"click\",\"\")",
                "listener_Banner(\"close\",\"\")"), scripts());
    }

    @Test
    public void nativeShowsAtAThirdOfTheScreenHidesShowsAgainAndReloadsAfterClose() throws Exception {
        ViewGroup frame = frame(launch());
        // The native ad's container, with the loaded ad as its only child.
        ViewGroup container = (ViewGroup) frame.getChildAt(2);
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // Loaded at start but kept hidden until showNative.
        assertEquals(View.GONE, container.getVisibility());
        ShadowLog.clear();

        AppActivity.showNative(0, 0);
        assertEquals(View.VISIBLE, container.getVisibility());
        // 640 / 3 = 213 dp.
        assertEquals(426f, container.getY(), 0);
        AppActivity.hideNative();
        idle();
        assertEquals(View.GONE, container.getVisibility());
        AppActivity.showNative(0, 0);
        assertEquals(View.VISIBLE, container.getVisibility());

        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        // The close takes the ad view out of its container.
        assertNull(ad.getParent());
        // Nothing is loaded now: a new container replaces the old one, loads the ad and shows it.
        AppActivity.showNative(0, 0);
        idle();
        ViewGroup reloaded = (ViewGroup) frame.getChildAt(2);
        // The new container holds only the freshly loaded ad.
        assertEquals(1, reloaded.getChildCount());
        assertEquals(View.VISIBLE, reloaded.getVisibility());
        assertEquals(426f, reloaded.getY(), 0);
        assertEquals(Arrays.asList(
                "listener_NativeAd(\"click\",\"\")",
                "listener_NativeAd(\"close\",\"\")",
                "listener_NativeAd(\"loadSuccess\",\"\")",
                "listener_NativeAd(\"show\",\"\")"), scripts());

        // An ordinary init load after that stays hidden until showNative.
        Field field = AppActivity.class.getDeclaredField("nativeView");
        // nativeView is a private static field, so reflection is needed to call init directly, as
        // initAd does.
        field.setAccessible(true);
        ((AdUnionNativeView) field.get(null)).init();
        idle();
        assertEquals(View.GONE, frame.getChildAt(2).getVisibility());
    }

    @Test
    public void rewardVideoLoadedAtStartPlaysOnShowAndANewOneIsLoadedAndPlayed() throws Exception {
        launch();
        ShadowLog.clear();
        // The first call plays the ad loaded at start. The second finds none ready, so a
        // loadSuccess comes before its show.
        AppActivity.showRewardVideo();
        idle();
        AppActivity.showRewardVideo();
        idle();
        // Asked twice while no ad is ready: the ad that loads plays once.
        AppActivity.showRewardVideo();
        AppActivity.showRewardVideo();
        idle();
        // Three plays and two loads in all: the fourth call neither starts another load nor adds a
        // second play.
        assertEquals(Arrays.asList(
                "listener_Video(\"show\",\"\")",
                "listener_Video(\"finish\",\"\")",
                "listener_Video(\"close\",\"\")",
                "listener_Video(\"loadSuccess\",\"\")",
                "listener_Video(\"show\",\"\")",
                "listener_Video(\"finish\",\"\")",
                "listener_Video(\"close\",\"\")",
                "listener_Video(\"loadSuccess\",\"\")",
                "listener_Video(\"show\",\"\")",
                "listener_Video(\"finish\",\"\")",
                "listener_Video(\"close\",\"\")"), scripts());
    }

    @Test
    public void fullVideoLoadedAtStartPlaysOnShowAndANewOneIsLoadedAndPlayed() throws Exception {
        launch();
        ShadowLog.clear();
        // Same sequence as the rewarded video: the start-up ad plays first, and each later call
        // waits for a load.
        AppActivity.showFullVideo();
        idle();
        AppActivity.showFullVideo();
        idle();
        // Asked twice while no ad is ready: the ad that loads plays once.
        AppActivity.showFullVideo();
        AppActivity.showFullVideo();
        idle();
        assertEquals(Arrays.asList(
                "listener_FullVideo(\"show\",\"\")",
                "listener_FullVideo(\"finish\",\"\")",
                "listener_FullVideo(\"close\",\"\")",
                "listener_FullVideo(\"loadSuccess\",\"\")",
                "listener_FullVideo(\"show\",\"\")",
                "listener_FullVideo(\"finish\",\"\")",
                "listener_FullVideo(\"close\",\"\")",
                "listener_FullVideo(\"loadSuccess\",\"\")",
                "listener_FullVideo(\"show\",\"\")",
                "listener_FullVideo(\"finish\",\"\")",
                "listener_FullVideo(\"close\",\"\")"), scripts());
    }

    @Test
    public void interstitialLoadedAtStartShowsAndANewOneIsLoadedAndShown() throws Exception {
        launch();
        ShadowLog.clear();
        AppActivity.showInterstitial();
        idle();
        AppActivity.showInterstitial();
        idle();
        // Asked again while the new ad is still loading: it is shown once, when it has loaded.
        AppActivity.showInterstitial();
        AppActivity.showInterstitial();
        idle();
        // AppActivity has no listener_ method for the interstitial, so its events are read from
        // the log. The start-up ad's close comes first; after that, each later ad logs its
        // position id and its load before its close.
        assertEquals(Arrays.asList("插屏关闭", "当前插屏ID：25413", "插屏加载成功", "插屏关闭",
                "当前插屏ID：25413", "插屏加载成功", "插屏关闭"), logs(AppUrlConfig.TAG));
    }

    @Test
    public void emptyPositionIdsEndInLoadFail() throws Exception {
        // ShadowLog is not cleared in this test, so the three start-up failures lead the list and
        // the banner's follows loadBanner.
        AppUrlConfig.BannerViewID = "";
        AppUrlConfig.NativeAdViewID = "";
        AppUrlConfig.RewardVideoViewID = "";
        AppUrlConfig.FullVideoViewID = "";
        launch();
        AppActivity.loadBanner(0, 0, 300, true);
        idle();
        // No native show appears, since nothing loaded that could be attached.
        assertEquals(Arrays.asList(
                "listener_NativeAd(\"loadFail\",\"\")",
                "listener_Video(\"loadFail\",\"\")",
                "listener_FullVideo(\"loadFail\",\"\")",
                "listener_Banner(\"loadFail\",\"\")"), scripts());
    }

    @Test
    public void entryPointsOnlyLogBeforeTheSdkIsInitialised() throws Exception {
        // An empty app id makes initialisation fail, so onSucceed never runs and isInitSdk keeps
        // the false set in saveConfig.
        AppUrlConfig.AppId = "";
        AppActivity activity = launch();
        AppActivity.loadBanner(0, 0, 300, true);
        AppActivity.showBanner(0, 0);
        AppActivity.hideBanner();
        AppActivity.showNative(0, 0);
        AppActivity.hideNative();
        AppActivity.showRewardVideo();
        AppActivity.showFullVideo();
        AppActivity.showInterstitial();
        idle();
        assertFalse(AppUrlConfig.isInitSdk);
        // Only the game view remains: initAd never ran, so no ad container was laid over it.
        assertEquals(1, frame(activity).getChildCount());
        // Every entry point stopped in runAd, so no script was sent.
        assertEquals(0, scripts().size());
    }

    private static AppActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher intent, so this test fails if the
        // manifest launches no activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume; the idle that follows delivers the SDK's posted
        // init and load results.
        Robolectric.buildActivity(type, intent).setup();
        idle();
        // onCreate stored the launched instance in this static field.
        return AppActivity.activity;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including tasks queued while it runs, so a
        // chain of posted callbacks completes in one call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine's frame layout: the game view first, then what addSplashView laid over it. */
    private static ViewGroup frame(AppActivity activity) {
        return (ViewGroup) activity.getGLSurfaceView().getParent();
    }

    /** The scripts that reached Cocos2dxJavascriptJavaBridge.evalString since the last clear. */
    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // The messages keep the order in which they were logged, which the expected lists rely on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
