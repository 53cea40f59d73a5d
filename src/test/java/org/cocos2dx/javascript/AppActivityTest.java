package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.zenvezo.zhsl.m4399.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts AppActivity from the manifest's launcher intent, as Android does, and drives the ads
 * through its static entry points, as the game's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void resetSdk() {
        AppUrlConfig.isInitSdk = false;
    }

    @Test
    public void startInitialisesTheSdkAndLoadsTheAds() throws Exception {
        AppActivity activity = launch();

        assertTrue(AppUrlConfig.isInitSdk);
        // The game view, then the banner's and the native ad's containers over it.
        ViewGroup frame = (ViewGroup) activity.getGLSurfaceView().getParent();
        assertEquals(3, frame.getChildCount());
        assertEquals(activity.getGLSurfaceView(), frame.getChildAt(0));
        assertEquals(Arrays.asList(
                "listener_NativeAd(\"loadSuccess\",\"\")",
                "listener_Video(\"loadSuccess\",\"\")",
                "listener_FullVideo(\"loadSuccess\",\"\")",
                "listener_NativeAd(\"show\",\"\")"), scripts());
    }

    @Test
    public void manifestDeclaresEachPermissionName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        Set<String> declared = new HashSet<>();
        for (PermissionInfo permission : info.permissions) {
            declared.add(permission.name);
        }
        for (Field field : Manifest.permission.class.getFields()) {
            assertTrue(field.getName(), declared.contains((String) field.get(null)));
        }
    }

    private static AppActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(type, intent).setup();
        idle();
        return AppActivity.activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts that reached Cocos2dxJavascriptJavaBridge.evalString since the last clear. */
    private static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
