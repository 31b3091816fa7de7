/*
 * Stand-in for the GDT ad SDK's banner, an ad service that is not rebuilt here: a blank view that
 * serves a placeholder ad when its app id and position id are both set, and reports no ad
 * otherwise. Callbacks are posted to the main looper.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    /** The placeholder is no download ad, so there is nothing to confirm. */
    public void setDownConfirmPilicy(DownAPPConfirmPolicy policy) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "app id or position id is empty"));
                } else {
                    listener.onADReceiv();
                    listener.onADExposure();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
