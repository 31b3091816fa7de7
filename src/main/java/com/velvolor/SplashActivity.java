/*
 * Shows a splash ad and then leaves, in one of two modes. With the IsInGame extra it takes the ad
 * ids from the intent, posts "Splash|..." events through Main.SendMessageToCocos and simply
 * finishes; without it, it acts as the launch screen, reads ids and the target activity from this
 * activity's manifest meta-data and may skip the ad entirely. SDK listener callbacks drive the
 * fade animations and the exit. canJump pairs with onPause and onResume so that a dismissed ad
 * only leads on after the activity is back in the foreground.
 */
package com.velvolor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.util.GetID;
import com.util.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SplashActivity extends Activity {
	/**
	 * Armed by the first next() call since the last pause; the next call jumps.
	 */
	public boolean canJump = false;

	private RelativeLayout container = null;
	private boolean isInGame = false;
	private boolean isRemoveAd = false;
	/**
	 * In-game mode only: selects the full splash layout over a bare container and enables the fade
	 * animations.
	 */
	private boolean isAwake = false;

	private String appId;
	private String splashKey;
	/**
	 * Only assigned in launch mode; jump reads it only when not in game.
	 */
	private Class<?> jumpClass;

	private String launcherActivity;
	private Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		Bundle instructions = getIntent().getExtras();
		if (instructions != null && instructions.getBoolean("IsInGame" , false)) {
			isInGame = true;
			isAwake = instructions.getBoolean("IsAwake" , false);
			appId = instructions.getString("GdtAppId");
			splashKey = instructions.getString("GdtSplashKey");

			// Awake mode reuses the launch layout; otherwise a plain white container is the
			// content view.
			if(isAwake){
				setContentView(GetID.getIdLayout(mActivity , "gdt_splash"));
				container = (RelativeLayout)this.findViewById(GetID.getId(mActivity , "splashContent"));
				container.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}else{
				container = new RelativeLayout(this);
				container.setBackgroundColor(Color.parseColor("#FFFFFF"));
				setContentView(container);
			}

		} else {
			setContentView(GetID.getIdLayout(mActivity , "gdt_splash"));
			container = (RelativeLayout) this.findViewById(GetID.getId(mActivity , "splashContent"));
			container.setBackgroundColor(Color.parseColor("#FFFFFF"));

			// Missing keys fall back to "null", so an unset LauncherActivity fails Class.forName
			// below and the Cocos2dxActivity fallback is used.
			appId = getMetaValue("GdtAppId" , "null");
			splashKey = getMetaValue("GdtSplashKey" , "null");
			launcherActivity = getMetaValue("LauncherActivity" , "null");

			SharedPreferences config = getSharedPreferences("SDKData" , MODE_PRIVATE);
			config.edit();
			// When this stored flag is set, the launch path opens the target activity immediately
			// and no ad is fetched.
			isRemoveAd = config.getBoolean("isRemoveAd" , false);

			//如果去除广告了
			if (isRemoveAd) {
				try {
					jumpClass = Class.forName(launcherActivity);
				} catch (ClassNotFoundException e1) {
					jumpClass = Cocos2dxActivity.class;
					Toast.makeText(this , "未设置跳转Activity" , Toast.LENGTH_SHORT).show();
				}

				Logger.log(this, "已移除广告，跳转了");
				Intent mIntent = new Intent(this , jumpClass);
				startActivity(mIntent);
				finish();
				// Returning here keeps onCreate from fetching an ad after finish().
				return;
			}

			try {
				jumpClass = Class.forName(launcherActivity);
			} catch (ClassNotFoundException e1) {
				jumpClass = Cocos2dxActivity.class;
				Toast.makeText(this , "未设置跳转Activity" , Toast.LENGTH_SHORT).show();
			}
		}

		Logger.log(this, "appId:" + appId + ",splashPosId:" + splashKey + ",launcherActivity:" + launcherActivity);
		// The SplashAD is kept only as a local; its callbacks reach this activity solely through
		// splashADListener.
		fetchSplashAD(mActivity , container , null , appId , splashKey , splashADListener , 0);
	}

	/**
	 * Looks the key up in the meta-data of this activity's own manifest entry; a missing bundle,
	 * key or entry returns defValue, and any value is turned into its string form.
	 */
	private String getMetaValue(String mKey , String defValue) {
		try {
			ActivityInfo appInfo = getPackageManager()
					.getActivityInfo(getComponentName() , PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				Object value = appInfo.metaData.get(mKey);
				if (null != value) {
					defValue = value.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return defValue;
	}

	private void fetchSplashAD(Activity activity , ViewGroup adContainer , View skipContainer ,
							   String appId , String posId , SplashADListener adListener , int fetchDelay) {
		Logger.log(this,"初始化开屏广告");
		SplashAD splashAD = new SplashAD(activity , adContainer , skipContainer , appId , posId ,
				adListener , fetchDelay);
	}

	/**
	 * Both ad dismissal and onResume call this, so the jump happens on whichever comes second
	 * after the last pause.
	 */
	private void next() {
		if (canJump) {
			this.jump();
		} else {
			canJump = true;
		}
	}

	private void jump() {
		Logger.logError(this,"jump");
		// In-game mode finishes without starting anything, returning to the activity that launched
		// it.
		if (!isInGame) {
			Logger.log(this, "跳转了");
			startActivity(new Intent(this , jumpClass));
		}
		this.finish();
	}

	SplashADListener splashADListener = new SplashADListener() {
		@Override
		public void onADPresent() {
			Logger.log(this, "开屏广告展示");
			if (isInGame) {
				Main.SendMessageToCocos("Splash|onADExposure");
			}
			// Fades run only where the splash layout is in use: launch mode or awake in-game mode.
			if (isInGame == false || isAwake) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// setAlpha exists from API 11; resetting to opaque undoes a previous fade-out
					// that left alpha at 0.
					container.setAlpha(1.0F);
				}

				AlphaAnimation animation = new AlphaAnimation(0.0F , 1.0F);
				animation.setDuration(300L);
				container.setAnimation(animation);
				animation.startNow();
			}
		}

		@Override
		public void onADClicked() {
			Logger.log(this, "开屏广告点击");
			if (isInGame) {
				Main.SendMessageToCocos("Splash|onADClicked");
			}
		}

		@Override
		public void onADTick(long millisUntilFinished) {
			Logger.log(this, "开屏广告剩余" + millisUntilFinished + "毫秒");
			if (isInGame == false || isAwake) {
				// The fade-out starts once less than 500 ms of the countdown remain.
				if (millisUntilFinished < 500L) {
					AlphaAnimation animation = new AlphaAnimation(1.0F , 0.0F);
					animation.setDuration(300L);
					container.setAnimation(animation);
					animation.startNow();

					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								// The animation does not persist its end state, so alpha is set to
								// 0 to keep the container hidden afterwards.
								container.setAlpha(0.0F);
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				}
			}
		}

		@Override
		public void onADDismissed() {
			Logger.log(this, "开屏广告关闭");
			if (isInGame) {
				Main.SendMessageToCocos("Splash|onADClosed");
			}
			// Goes through next() instead of jumping, so leaving waits until the activity is
			// resumed.
			next();
		}

		@Override
		public void onNoAD(AdError adError) {
			Logger.logError(this,
					"开屏广告加载失败，错误码: " + adError.getErrorCode() + "," + adError.getErrorMsg());

			Logger.logError(this, "有问题，快跳转：isInGame：" + isInGame);
			if (isInGame) {
				Main.SendMessageToCocos("Splash|onNoAD|" + adError.getErrorCode() + "," + adError.getErrorMsg());
			}
			// A failed load leaves at once, bypassing the canJump handshake.
			jump();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Disarms the jump while in the background, e.g. after an ad click opens another screen.
		this.canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.next();
	}

	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event) {
		// Back and Home are consumed by returning true; every other key gets default handling.
		return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME ?
				super.onKeyDown(keyCode , event) : true;
	}
}
