/*
 * Stand-in for the Cocos2d-x engine's activity. The engine is the host and is not rebuilt here:
 * getContext() gives the instance last created, and runOnGLThread runs the work on the UI thread,
 * as there is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /**
     * Cocos2d-x queues this on the GL thread; this stub runs it on the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
