/*
 * Holds the app and game keys, ad placement IDs, banner size ratio, orientation and an init flag
 * as public static fields, most of them mutable, which the ad classes read each time they build or
 * log a request.
 */
package org.cocos2dx.javascript;

public class AppUrlConfig {
    public static final String TAG = "AD_TAG";
    //初始化
    public static String AppId = "YOUR_APP_ID";
    public static String GAME_KEY = "YOUR_GAME_KEY";

    //广告代码位
    public static String BannerViewID = "25501";
    public static String SplashID = "25502";
    public static String NativeAdViewID = "25503";
    public static String RewardVideoViewID = "25504";
    public static String FullVideoViewID = "25505";
    public static String InterstitialID = "25413";

    /**
     * Only the ratio matters: BannerView.loadView computes height as w / 600 * 90, so w = 300
     * gives 45.
     */
    public static int ABannerWidth = 600;
    public static int ABannerHeight = 90;

    //横竖屏配置
    public static boolean VERTICAL = true;

    public static boolean isInitSdk = false;
}
