/*
 * Stand-in for the GDT ad SDK's manager, an ad service that is not rebuilt here: initWith marks
 * the SDK initialized when the app id is not empty.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final PM pm = new PM();
    private boolean initialized = false;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        if (!TextUtils.isEmpty(appId)) {
            initialized = true;
        }
        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public PM getPM() {
        return pm;
    }

    /** The plug-in manager; its factory is where the SDK would make its ad objects. */
    public static class PM {
        public Object getPOFactory() {
            return this;
        }
    }
}
