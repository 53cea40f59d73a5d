/*
 * Stand-in for the Cocos2d-x engine's bridge into the game's scripts, which no registry serves.
 * There is no script engine here, so evalString only logs the script that it is given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
