/*
 * Shows a banner ad in a floating window above the activity and reports each ad event to the Cocos
 * side as a "Banner|<event>" string through Main.SendMessageToCocos. init() stores the ids and
 * placement. CheckState() then polls every 3 seconds until the ad SDK reports itself initialized,
 * builds the window container and attaches a BannerView. show() tears down the current view and
 * container through close(), then builds new ones via resume() and loads an ad. Until init
 * finishes, show() retries itself every second.
 */
package com.velvolor;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.util.Logger;

public class Banner {
    Activity mActivity = null;
    BannerView banner;
    ViewGroup bannerContainer;
    String appid,bannerKey;
    /**
     * Set from init()'s pos argument, where any nonzero value means the top edge;
     * setBannerLayout() reads it to choose the gravity.
     */
    boolean mPosUp = false;
    /**
     * Any nonzero match argument sets this, so the container spans the window width instead of
     * wrapping the ad.
     */
    boolean mMatchWidth = false;
    // 定时器
    Handler delayHandler = new Handler();
    /**
     * Holds a pending show() retry so that close() and a later show() can cancel it, which keeps
     * at most one retry queued.
     */
    Runnable countRunnable = null;
    // 浮层
    private WindowManager mWindowManager;

    public Banner() {

    }

    /**
     * pos and match are flags: 0 gives bottom placement and wrapped width, and any other value,
     * for example 2, gives top and full width. The fields are stored before CheckState() because
     * its delayed task reads them.
     */
    public void init(Activity activity, String APPID, String BannerPosID, int pos ,int match) {
        Logger.log(this, "初始化Banner,APPID:" + APPID + ",BannerPosID: " + BannerPosID);
        appid = APPID;
        bannerKey = BannerPosID;
        mActivity = activity;

        if (pos == 0) {
            mPosUp = false;    //默认在最下面
        } else {
            mPosUp = true;
        }

        if (match == 0) {
            mMatchWidth = false;    //默认不铺满宽度
        } else {
            mMatchWidth = true;
        }

        CheckState();
    }

    // delay Init
    private boolean mIsReady = false;
    /**
     * Becomes true just before the first BannerView is built; show() and close() leave the view
     * alone until then.
     */
    private boolean mIsInit = false;
    /**
     * Each round posts one task 3 seconds ahead. When the SDK is not ready, the task calls
     * CheckState() again, so polling repeats every 3 seconds. Retries are queued on the Handler
     * rather than nested, so the stack does not grow.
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
                            Logger.log(this,"获取插件:" + GDTADManager.getInstance().getPM().getPOFactory().toString());

                            // Set before the view is built, so if a later step throws, the
                            // CheckState() call in the catch block sees mIsInit true and posts
                            // nothing.
                            mIsInit = true;

                            setBannerLayout(mActivity);

                            // 创建Banner广告AdView对象
                            banner =
                                    new BannerView(mActivity, ADSize.BANNER, appid,bannerKey);
                            // 设置刷新频率为30秒
                            banner.setRefresh(30);
                            // 下载类广告不弹确认框
                            banner.setDownConfirmPilicy(DownAPPConfirmPolicy.NOConfirm);
                            banner.setADListener(bannerADListener);
                            // 将adView添加到父控件中(注：该父控件不一定为您的根控件，只要该控件能通过addView能添加广告视图即可)
                            bannerContainer.addView(banner);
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

    // The Banner Ad
    /**
     * banner 广告时的回调
     */
    AbstractBannerADListener bannerADListener = new AbstractBannerADListener() {
        public void onNoAD(AdError error) {
            Logger.logError(this,"加载Banner错误，错误码: " + error.getErrorCode() + ","+ error.getErrorMsg());
            Main.SendMessageToCocos("Banner|onNoAD|" + error.getErrorCode());
            mIsReady = false;

            // After 3 seconds the current view is reloaded. If close() has destroyed it, init() is
            // called with the stored settings turned back into 1 or 0. Because mIsInit is already
            // true, that call only reassigns fields and CheckState() posts nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (banner != null) {
                        banner.loadAD();
                    } else {
                        init(mActivity,appid,bannerKey,mPosUp? 1 : 0,mMatchWidth? 1 : 0);
                    }
                }
            }, 3 * 1000);
        }

        public void onADReceiv() {
            Logger.log(this,"接收到Banner");
            Main.SendMessageToCocos("Banner|onADReceive");
            // This is the only place mIsReady becomes true; close() does not clear it.
            mIsReady = true;
        }

        @Override
        public void onADClicked() {
            Logger.log(this,"点击Banner");
            Main.SendMessageToCocos("Banner|onADClicked");
        }

        @Override
        public void onADCloseOverlay() {
            Logger.log(this,"onADCloseOverlay");
            Main.SendMessageToCocos("Banner|onADCloseOverlay");
        }

        @Override
        public void onADClosed() {
            Logger.log(this,"关闭Banner");
            Main.SendMessageToCocos("Banner|onADClosed");
        }

        @Override
        public void onADExposure() {
            Logger.log(this,"曝光Banner");
            Main.SendMessageToCocos("Banner|onADExposure");
        }

        @Override
        public void onADLeftApplication() {
            Logger.log(this,"onADLeftApplication");
            Main.SendMessageToCocos("Banner|onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay() {
            Logger.log(this,"onADOpenOverlay");
            Main.SendMessageToCocos("Banner|onADOpenOverlay");
        }
    };

    public boolean isReady() {
        Logger.log(this, "Banner是否加载好：" + mIsReady);
        return mIsReady;
    }

    public void show() {
        Logger.log(this, "展示Banner");
        // close() runs first so that the previous view and window container are removed. Once
        // initialized, banner is therefore always null at this point, and resume() builds a new
        // one.
        close();

        if (mIsInit) {
            if (banner == null) {
                resume();
            }

            if (banner != null) {
                banner.loadAD();
            }
            if (countRunnable != null) {
                delayHandler.removeCallbacks(countRunnable);
                countRunnable = null;
            }
        } else {
            Logger.logError(this, "Banner没有初始化完成");
            // Before init completes, show() reschedules itself every second. Each rerun first
            // calls close(), which cancels the previous retry, so only one stays pending.
            countRunnable = new Runnable() {
                @Override
                public void run() {
                    show();
                }
            };
            delayHandler.postDelayed(countRunnable, 1000);
        }
    }

    public void close() {
        Logger.log(this, "关闭Banner");
        // The pending retry is cancelled even before init, so closing early stops a queued show().
        if (countRunnable != null) {
            delayHandler.removeCallbacks(countRunnable);
            countRunnable = null;
        }

        if (mIsInit) {
            if (banner != null) {
                banner.setVisibility(View.GONE);
                banner.destroy();
                banner = null;
            }

            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
                bannerContainer.removeAllViews();
            }

            // The old container leaves the window, so the next show() starts from a new one.
            if (mWindowManager != null) {
                // mWindowManager is nulled so that a second close() does not try to remove the
                // same container again.
                mWindowManager.removeView(bannerContainer);
                mWindowManager = null;
            }
        } else {
            Logger.logError(this, "Banner没有初始化完成");
        }
    }

    /**
     * mPosUp is stored first because setBannerLayout() reads it. A new, empty container is
     * attached at the new edge and no ad view is added here, so the banner appears again only
     * after the next show().
     */
    public void setUp(boolean isUp) {
        mPosUp = isUp;
        if (banner != null) {
            banner.setVisibility(View.GONE);
            banner.destroy();
            banner = null;
        }

        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
            bannerContainer.removeAllViews();
        }

        if (mWindowManager != null) {
            mWindowManager.removeView(bannerContainer);
            mWindowManager = null;
        }
        setBannerLayout(mActivity);
    }

    /**
     * Builds a fresh view for show(), with the same download-confirm policy that CheckState() sets.
     */
    private void resume() {
        setBannerLayout(mActivity);

        // 创建Banner广告AdView对象
        banner =
                new BannerView(mActivity, ADSize.BANNER, appid,bannerKey);
        banner.setRefresh(30);
        banner.setDownConfirmPilicy(DownAPPConfirmPolicy.NOConfirm);
        banner.setADListener(bannerADListener);

        bannerContainer.addView(banner);
    }

    /**
     * Every call adds a new FrameLayout to the window. close() and setUp() remove the previous one
     * first, so only one container is attached at a time.
     */
    public void setBannerLayout(Activity activity) {
        bannerContainer = new FrameLayout(activity);
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams mWmParams = new WindowManager.LayoutParams();
        // 浮层不可聚焦
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.width = mMatchWidth?WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: mPosUp false and mMatchWidth true give a full-width strip at the bottom centre.
        mWmParams.gravity = mPosUp?Gravity.TOP| Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
        mWmParams.alpha = 1;
        // 设置浮层像素格式
        mWmParams.format = PixelFormat.RGBA_8888;
        mWindowManager.addView(bannerContainer, mWmParams);
    }
}
