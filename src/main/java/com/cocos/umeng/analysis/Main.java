/*
 * Sets up the game analytics library when the bridge forwards onCreate, and reports resume and
 * pause to it. It defines no other event methods, so the wrapper skips it for every other
 * callback.
 */
package com.cocos.umeng.analysis;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

public class Main {
    private static final String TAG = "Cocos_Umeng_Analysis";
    /**
     * Stays null until onCreate runs, and onResume and onPause pass it on unchanged.
     */
    private Context mContext = null;

    public void onCreate(Context context){
        Log.i(TAG, "onCreate");
        mContext = context;
        UMConfigure.setLogEnabled(true);
        UMGameAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_GAME);
        UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE,null);
        UMGameAgent.init(mContext);
    }

    public void onResume(){
        Log.i(TAG, "onResume");
        UMGameAgent.onResume(mContext);
    }

    public void onPause(){
        Log.i(TAG, "onPause");
        UMGameAgent.onPause(mContext);
    }
}
