/*
 * Stand-in for the GDT ad SDK's native ad, an ad service that is not rebuilt here: a load with
 * both ids set gives as many placeholder items as were asked for, which are no apps and have no
 * images. Callbacks are posted to the main looper.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef item);

        void onADError(NativeADDataRef item, AdError error);
    }

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                    return;
                }
                List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
                for (int i = 1; i <= count; i++) {
                    list.add(new Placeholder(posId, i));
                }
                listener.onADLoaded(list);
            }
        });
    }

    private static class Placeholder implements NativeADDataRef {
        private final String posId;
        private final int number;

        Placeholder(String posId, int number) {
            this.posId = posId;
            this.number = number;
        }

        public String getIconUrl() {
            return null;
        }

        public String getImgUrl() {
            return null;
        }

        public String getTitle() {
            return "Ad " + number + " of " + posId;
        }

        public String getDesc() {
            return "Placeholder ad " + number + " for position " + posId;
        }

        public boolean isAPP() {
            return false;
        }

        public int getAPPStatus() {
            return 0;
        }

        public int getProgress() {
            return 0;
        }

        public void onExposured(View view) {
        }

        public void onClicked(View view) {
        }
    }
}
