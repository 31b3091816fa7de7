/*
 * Shows one native ad in an overlay window pinned to the bottom of the screen and posts
 * "Native|..." event strings through Main.SendMessageToCocos at each stage. init must run first:
 * SetLayout adds a hidden container to the window manager and inflates the ad layout into it, then
 * AQuery is bound to that layout. load creates the NativeAD once and requests a batch, and the
 * listener keeps the first item and sets isReceive. show fills the views from that item and
 * reports exposure, and close hides the container and immediately loads again.
 */
package com.velvolor;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.util.GetID;
import com.util.Logger;

import java.util.List;

public class Native {

	private Activity mActivity = null;
	private String mAppId;
	private String mNativeId;
	/**
	 * Set once a non-empty batch arrives; nothing in this class clears it, so later failed loads
	 * leave the last item showable.
	 */
	private Boolean isReceive = false;
	private NativeAD nativeAD;
	/**
	 * First item of the latest non-empty batch, read by show, the click handler and
	 * getADButtonText.
	 */
	private NativeADDataRef adItem;

	private RelativeLayout nativeContainer = null;
	private View convertView = null;

	/**
	 * Batch size passed to loadAD; close reuses it for the reload.
	 */
	private int mCount = 1;

	/**
	 * Bound to convertView in init, so every id lookup resolves inside the inflated ad layout;
	 * null before init.
	 */
	protected AQuery $;

	public void init(Activity activity , String appid , String nativeid){
		Logger.log(this, "初始化原生广告信息：AppID:" + appid + ",nativeID:" + nativeid);
		mActivity = activity;
		mAppId = appid;
		mNativeId = nativeid;

		// Must precede the AQuery construction, because convertView is only assigned inside
		// SetLayout.
		SetLayout(mActivity);

		$ = new AQuery(convertView);
	}

	public void load(int count){
		// Created lazily once and reused by every later load, including the ones close triggers.
		if(nativeAD == null){
			Logger.log(this, "创建原生广告");
			nativeAD = new NativeAD(mActivity , mAppId , mNativeId , nativeListener);
		}
		
		// Zero or negative keeps the previous size, e.g. load(3) then load(0) requests 3 both
		// times.
		if(count > 0)
			mCount = count;
		
		Logger.log(this, "加载原生广告: " + mCount + " 条");
		nativeAD.loadAD(mCount);
	}

	public void show(){
		// Before any non-empty batch this only logs an error and leaves the container hidden.
		if(isReceive) {
			Logger.log(this, "展示原生广告");

			Main.SendMessageToCocos("Native|onADExposure");

			nativeContainer.setVisibility(View.VISIBLE);

			// View ids are resolved by name at runtime through GetID rather than a generated R
			// class.
			$.id(GetID.getId(mActivity, "gdt_native_img_logo")).image(adItem.getIconUrl(), false, true);
			$.id(GetID.getId(mActivity, "gdt_native_img_poster")).image(adItem.getImgUrl(), false, true);
			$.id(GetID.getId(mActivity, "gdt_native_text_title")).text(adItem.getTitle());
			$.id(GetID.getId(mActivity, "gdt_native_text_desc")).text(adItem.getDesc());
			$.id(GetID.getId(mActivity, "gdt_native_btn_download")).text(getADButtonText());

			// Called after the views are filled, passing the container as the view that was shown.
			adItem.onExposured(nativeContainer);

			// A new listener is attached on each show, replacing the earlier one; the clicked view
			// is forwarded to the ad item.
			$.id(GetID.getId(mActivity, "gdt_native_btn_download")).clicked(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.log(this, "点击下载按键");
					adItem.onClicked(v);
				}
			});
		}else{
			Logger.logError(this,"原生广告还没有加载好");
		}
	}

	public void close(){
		Main.SendMessageToCocos("Native|onADClosed");

		Logger.log(this, "关闭原生广告");
		nativeContainer.setVisibility(View.GONE);

		// Reloads with the last batch size so a fresh item can replace the one just shown.
		load(mCount);
	}

	NativeAD.NativeAdListener nativeListener = new NativeAD.NativeAdListener() {
		@Override
		public void onADLoaded(List<NativeADDataRef> list) {
			// Only index 0 is used even when mCount asked for more items.
			if(list.size() > 0) {
				adItem = list.get(0);
				isReceive = true;
				Logger.log(this, "原生广告加载成功");

				Main.SendMessageToCocos("Native|onADReceive");
			}else{
				// An empty list is reported as a no-ad event with the list's string form appended.
				Main.SendMessageToCocos("Native|onNoAD|" + list);
				Logger.logError(this, "无原生广告填充");
			}
		}

		@Override
		public void onNoAD(AdError adError) {
			Main.SendMessageToCocos("Native|onNoAD|" + adError.getErrorCode());
			Logger.log(this, "原生广告加载无广告: " + adError.getErrorCode() + "," + adError.getErrorMsg());
		}

		@Override
		public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
			// Keeps the button text in step with the item's app status as it changes, e.g. during
			// a download.
			$.id(GetID.getId(mActivity, "gdt_native_btn_download")).text(getADButtonText());
		}

		@Override
		public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
			Main.SendMessageToCocos("Native|onADError|" + adError.getErrorCode());
			Logger.logError(this, "原生广告加载错误，错误码: " + adError.getErrorCode() + "," + adError.getErrorMsg());
		}
	};

	/**
	 * Returns a placeholder when no item has loaded and fixed text for non-app ads; app ads map
	 * their status code, and unlisted codes get the same text as non-app ads.
	 */
	private String getADButtonText() {
		String appstatus;
		if (adItem == null) {
			return "……";
		}
		if (!adItem.isAPP()) {
			return "查看详情";
		}
		switch (adItem.getAPPStatus()) {
			case 0:
				appstatus = "点击下载";
				break;
			case 1:
				appstatus = "点击启动";
				break;
			case 2:
				appstatus = "点击更新";
				break;
			case 4:
				int progress = adItem.getProgress();
				// Example: status 4 with progress 37 yields the downloading text followed by
				// "37%"; progress 0 omits the number.
				appstatus = progress > 0 ? ("下载中" + progress + "%") : "下载中";
				break;
			case 8:
				appstatus = "下载完成";
				break;
			case 16:
				appstatus = "下载失败,点击重试";
				break;
			default:
				appstatus = "查看详情";
				break;
		}
		return appstatus;
	}

	void SetLayout(Activity activity){
		Logger.log(this,  "设置原生广告容器");

		nativeContainer = new RelativeLayout(activity);
		Logger.log(this,  "加载原生广告容器:" + nativeContainer);

		WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams mWmParams = new WindowManager.LayoutParams();

		// Not focusable and not touch-modal, so key input and touches outside the overlay still
		// reach the activity beneath.
		mWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mWmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;   //设置悬浮窗口长宽数据
		mWmParams.width = WindowManager.LayoutParams.FILL_PARENT;
		mWmParams.alpha = 1.0F;
		mWmParams.format = PixelFormat.RGBA_8888;
		// Full width, content height, anchored bottom-center of the screen.
		mWmParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		mWindowManager.addView(nativeContainer, mWmParams);

		// Inflated without a parent and then attached to the container with wrap-content params.
		convertView = View.inflate(activity , GetID.getIdLayout(mActivity , "gdt_native") , null);
		Logger.log(this,  "加载原生广告容器2:" + convertView);

		RelativeLayout.LayoutParams convertPam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		nativeContainer.addView(convertView , convertPam);
		// Starts hidden; show makes it visible and close hides it again.
		nativeContainer.setVisibility(View.GONE);

		Logger.log(this,  "隐藏原生广告容器");
	}
}
