/*
 * Stand-in for the GDT ad SDK's interstitial, an ad service that is not rebuilt here: a load with
 * both ids set receives a placeholder ad, which show() opens, exposes and closes at once.
 * Callbacks are posted to the main looper.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private AbstractInterstitialADListener listener;
    private boolean loaded = false;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                } else {
                    loaded = true;
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    loaded = false;
                    listener.onADOpened();
                    listener.onADExposure();
                    listener.onADClosed();
                }
            }
        });
    }
}
