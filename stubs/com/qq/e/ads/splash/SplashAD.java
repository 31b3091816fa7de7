/*
 * Stand-in for the GDT ad SDK's splash ad, an ad service that is not rebuilt here: with both ids
 * set it presents a placeholder at once, ticks about once a second while some 3 s count down, and
 * is then dismissed. Callbacks are posted to the main looper.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOWN_MILLIS = 3400;

    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                    String posId, final SplashADListener listener, int fetchDelay) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
            }
        });
        for (long left = SHOWN_MILLIS; left > 0; left -= 1000) {
            final long millisUntilFinished = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onADTick(millisUntilFinished);
                }
            }, SHOWN_MILLIS - left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOWN_MILLIS);
    }
}
