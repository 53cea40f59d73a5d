package org.cocos2dx.javascript.util;

import android.util.Log;

import org.cocos2dx.javascript.AppUrlConfig;

/**
 * The ad views' log, under AppUrlConfig.TAG.
 */
public class FMLog {

    public static void log(String msg) {
        Log.d(AppUrlConfig.TAG, msg);
    }
}
