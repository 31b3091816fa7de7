/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge: the engine would run the script, this
 * logs it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * This stub only logs; Cocos2d-x evaluates the script.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
