/*
 * Static bridge between the Cocos JavaScript layer and the ad classes. Each public entry point
 * posts its work to the activity's UI thread, where single Banner, Insert and Native instances are
 * created and driven. Event strings travel back through SendMessageToCocos on the GL thread as a
 * cc.CallNative call. The init methods create each instance once and ignore later calls, so ids
 * passed afterwards have no effect. Because Banner and Insert poll until the SDK is ready, init()
 * may run before or after their init calls.
 */
package com.velvolor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.qq.e.comm.managers.GDTADManager;
import com.util.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Main {
	/**
	 * Captured once, when Main is first loaded; every method uses this activity.
	 */
	static Cocos2dxActivity mActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
	private static Banner banner = null;
	private static Insert insert = null;
	private static Native nativead = null;
	private static String mAppKey = null;
	private static String mSplashKey = null;
	
	private static void runOnUi(Runnable runnable){ 
		mActivity.runOnUiThread(runnable); 
	}
	
	private static void runOnGL(Runnable runnable){ 
		mActivity.runOnGLThread(runnable); 
	}
	
	public static void SendMessageToCocos(final String param) 
	{
		runOnGL(new Runnable() {
			@Override
			public void run() {
				// param is placed between single quotes in the evaluated script, so the messages
				// sent are plain '|'-separated tokens and numbers.
				Cocos2dxJavascriptJavaBridge.evalString("cc.CallNative('" + param + "')");
			}
		});
	}

	public static void init(final String APPID) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				Logger.log(this, "广点通初始化");
				GDTADManager.getInstance().initWith(mActivity,APPID);
			}
		});
	}

	public static void initBanner(final String APPID, final String BannerID) {
		// Defaults to pos 0 (bottom) and match 0 (wrapped width).
		initBanner(APPID,BannerID,0,0);
	}
	
	public static void initBanner(final String APPID, final String BannerID,final int pos) {
		initBanner(APPID,BannerID,pos,0);
	}
	
	public static void initBanner(final String APPID, final String BannerID,final int pos,final int match) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (banner == null) {
					banner = new Banner();
					banner.init(mActivity, APPID, BannerID,pos,match);
				}
			}
		});
	}
	
	public static boolean isBannerReady() {
		
		// Reads the flag directly on the calling thread without posting; it returns false until
		// initBanner's posted task has created the Banner.
		return banner != null ? banner.isReady() : false;
	}
	
	public static void setBannerUp(final boolean isUp) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					banner.setUp(isUp);
				} else {
					Logger.logError(this, "Banner 没有初始化");
				}
			}
		});
	}	
	
	public static void showBanner() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					banner.show();
				} else {
					Logger.logError(this, "Banner 没有初始化");
				}
			}
		});
	}
	
	public static void closeBanner() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (banner != null) {
					banner.close();
				} else {
					Logger.logError(this, "Banner 没有初始化");
				}
			}
		});
	}
	
	public static void initInsert(final String APPID, final String InsertID) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (insert == null) {
					insert = new Insert();
					insert.init(mActivity, APPID, InsertID);
				}
			}
		});
	}	
	
	public static boolean isInsertReady() {
		boolean result = false;
		
		if (insert != null) {
			// If no ad is loaded, a load is requested on the UI thread. The value returned below
			// is read right away and does not wait for that load.
			runOnUi(new Runnable() {
				@Override
				public void run() {
					if (!insert.isReady()){
						insert.load();
					}
				}
			});
			result = insert.isReady();
		}
			
		return result;
	}
	
	public static void showInsert() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (insert != null) {
					insert.show();
				} else {
					Logger.logError(this, "插屏没有初始化");
				}
			}
		});
	}
	
	public static void initNative(final String APPID, final String NativeID) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (nativead == null) {
					nativead = new Native();
					nativead.init(mActivity, APPID, NativeID);
				}
			}
		});
	}
	
	//默认加载一条
	public static void loadNative() {
		loadNative(1);
	}
	
	public static void loadNative(final int count) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (nativead != null) {
					nativead.load(count);
				} else {
					Logger.logError(this, "原生没有初始化");
				}
			}
		});
	}
	
	public static void showNative() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (nativead != null) {
					nativead.show();
				} else {
					Logger.logError(this, "原生没有初始化");
				}
			}
		});
	}	
	
	public static void closeNative() {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				if (nativead != null) {
					nativead.close();
				} else {
					Logger.logError(this, "原生没有初始化");
				}
			}
		});
	}
	
	/**
	 * Only stores the keys. showSplash() and showAwake() pass them to SplashActivity, so without
	 * this call their extras are null.
	 */
	public static void initSplash(final String APPID, final String SplashID) {

		mAppKey = APPID;
		mSplashKey = SplashID;

	}
	
	public static void showSplash() {
		runOnUi(new Runnable() {
			@Override
			public void run() {

				Intent intent = new Intent(mActivity, SplashActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("IsInGame", true);
				bundle.putBoolean("IsAwake", false);
				bundle.putString("GdtAppId", mAppKey);
				bundle.putString("GdtSplashKey", mSplashKey);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Same as showSplash() except that IsAwake is true.
	 */
	public static void showAwake() {
		runOnUi(new Runnable() {
			@Override
			public void run() {

				Intent intent = new Intent(mActivity, SplashActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("IsInGame", true);
				bundle.putBoolean("IsAwake", true);
				bundle.putString("GdtAppId", mAppKey);
				bundle.putString("GdtSplashKey", mSplashKey);
				intent.putExtras(bundle);
				mActivity.startActivity(intent);
			}
		});
	}

	public static void removeAd() {
		SharedPreferences sp = mActivity.getSharedPreferences("SDKData", Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.putBoolean("isRemoveAd", true);
		// commit() writes synchronously, so the value logged on the next line is the stored true.
		spe.commit();//提交修改
		Logger.log(Main.class, "移除广告: " + sp.getBoolean("isRemoveAd",false));
	}
}
