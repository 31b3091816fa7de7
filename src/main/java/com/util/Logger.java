/*
 * Sends diagnostic messages to logcat and, optionally, to short on-screen toasts, controlled by
 * static flags shared by all callers. The log tag is a fixed prefix plus a class name. Toasts use
 * the activity captured in showToast, so that method must run before any toast can appear.
 */
package com.util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Logger {
    private static String TAG = "Unity_GDT_";
    public static boolean openLog = true;
    public static boolean openToast = false;
    static Activity mActivity;

    public static void showLog(boolean show) {
        openLog = show;
    }

    public static void showToast(boolean show) {
        // The cast fails with an exception if the current Cocos2dx context is not an Activity.
        mActivity = (Activity) Cocos2dxActivity.getContext();
        openToast = show;
    }

    public static void log(Object obj, String message) {
        if (openLog) {
            // Passing a Class names the tag after that class; any other object uses its runtime
            // class, so obj must not be null here.
            Log.i(TAG + (obj instanceof Class ? ((Class<?>) obj).getName() : obj.getClass().getName()), message);
        }
        if (openToast) {
            // Toast errors, such as a null activity or a thread without a Looper, are swallowed so
            // logging never throws.
            try {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }

    public static void logError(Object obj, String message) {
        if (openLog) {
            Log.e(TAG + (obj instanceof Class ? ((Class<?>) obj).getName() : obj.getClass().getName()), message);
        }
        if (openToast) {
            try {
                Toast.makeText(mActivity, "错误: " + message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
