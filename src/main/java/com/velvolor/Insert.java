/*
 * Loads and shows one interstitial ad. init() stores the ids, and CheckState() polls every 3
 * seconds until the ad SDK is initialized, then sets the listener and starts the first load. After
 * that, the listener keeps an ad queued: a failed load is retried after 3 seconds, and a closed ad
 * triggers the next load after 1 second. mIsReady tracks whether an ad is currently loaded.
 */
package com.velvolor;

import android.app.Activity;
import android.os.Handler;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.util.Logger;

/**
 * 插屏
 * Owns one interstitial placement and reports its events to the Cocos side as "Insert|<event>"
 * messages.
 */
public class Insert {
    InterstitialAD iad;
    String appid, interKey;
    /**
     * True between onADReceive and the next onNoAD or onADClosed; show() does not check it.
     */
    protected boolean mIsReady = false;
    Activity mActivity = null;

    public void init(Activity activity, String APPID, String InsertPosID) {
        Logger.log(this, "初始化插屏,APPID:" + APPID + ",InsertPosID: " + InsertPosID);
        appid = APPID;
        interKey = InsertPosID;
        mActivity = activity;
        CheckState();
    }

    private boolean mIsInit = false;

    /**
     * Uses the same polling as Banner: one task every 3 seconds until the SDK is ready. mIsInit is
     * set before loading, so a throw after that point makes the catch block's CheckState() post
     * nothing.
     */
    void CheckState() {
        if (!mIsInit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!GDTADManager.getInstance().isInitialized()) {
                        Logger.log(this, "插件正在初始化...");
                        CheckState();
                    } else {
                        try {
                            Logger.log(this,
                                    "获取插件:" + GDTADManager.getInstance().getPM().getPOFactory().toString());

                            mIsInit = true;
                            getIAD().setADListener(interstitialADListener);
                            getIAD().loadAD();
                        } catch (Throwable throwable) {
                            Logger.logError(this, "初始化插件错误 ：" + throwable.getMessage());
                            throwable.printStackTrace();
                            CheckState();
                        }
                    }
                }
            }, 3 * 1000);
        }
    }

    /**
     * Created lazily on first use so it picks up the appid and interKey set by init(). Every later
     * call returns the same instance, so the listener and all loads go to one ad object.
     */
    protected InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(mActivity, appid, interKey);
        }
        return iad;
    }

    // The Insert
    // 插屏广告的回调
    AbstractInterstitialADListener interstitialADListener = new AbstractInterstitialADListener() {

        @Override
        public void onADReceive() {
            Logger.log(this, "接收到插屏");
            Main.SendMessageToCocos("Insert|onADReceive");
            mIsReady = true;
        }

        @Override
        public void onNoAD(AdError error) {
            Logger.logError(this, "加载插屏错误，错误码:" + error.getErrorCode() + "," + error.getErrorMsg());
            Main.SendMessageToCocos("Insert|onNoAD|" + error.getErrorCode());
            mIsReady = false;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIAD().loadAD();

                }
            }, 3 * 1000);
        }

        @Override
        public void onADOpened() {
            Logger.log(this, "打开插屏");
            Main.SendMessageToCocos("Insert|onADOpened");
        }

        @Override
        public void onADExposure() {
            Logger.log(this, "插屏曝光");
            Main.SendMessageToCocos("Insert|onADExposure");
        }

        @Override
        public void onADClicked() {
            Logger.log(this, "点击插屏");
            // The JavaScript side matches these tokens exactly; the click event here is sent as
            // onADClick, not onADClicked as in Banner.
            Main.SendMessageToCocos("Insert|onADClick");
        }

        @Override
        public void onADLeftApplication() {
            Logger.log(this, "onADLeftApplication");
            Main.SendMessageToCocos("Insert|onADLeftApplication");
        }

        @Override
        public void onADClosed() {
            Logger.log(this, "关闭插屏");
            Main.SendMessageToCocos("Insert|onADClosed");
            mIsReady = false;

            // Preloads the next ad a second after closing, so isReady() can become true again
            // without a call to load().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIAD().loadAD();
                }
            }, 1 * 1000);

        }
    };

    public void load() {
        Logger.log(this, "加载插屏");

        if (mIsInit) {
            // The listener is set again before each load; it is the same listener object each
            // time.
            getIAD().setADListener(interstitialADListener);
            getIAD().loadAD();
        } else {
            Logger.logError(this, "广点通插件没有初始化完成");
        }
    }

    public boolean isReady() {
        Logger.log(this, "插屏是否加载好：" + mIsReady);
        return mIsReady;
    }

    public void show() {
        Logger.log(this, "展示插屏");

        if (mIsInit) {
            getIAD().show();
        } else {
            Logger.logError(this, "广点通插件没有初始化完成");
        }
    }


}
