/*
 * Hosts the Cocos2d-x game activity and relays each of its lifecycle and system callbacks to the
 * shared TJSDKWrapper instance. At creation it reads a semicolon-separated list of class names
 * from a string resource and registers each one with the wrapper. Only after that does it dispatch
 * onCreate, so the registered classes exist before the first event reaches them.
 */
package com.cocos.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TJMainActivity extends Cocos2dxActivity {

    private static final String TAG = "Cocos_TJMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the onCreate dispatch below, because the wrapper only
        // calls classes already in its lists, and a class registered later never receives
        // onCreate.
        getRegisterClass();
        TJSDKWrapper.getInstance().onCreate(this);
    }

    /**
     * Splits the register_class resource on semicolons, so a value like "a.B;c.D" registers a.B
     * and then c.D. Each class that registers successfully receives every later event in that same
     * order. A name listed twice is loaded and instantiated twice, and both instances receive each
     * event.
     */
    private void getRegisterClass(){
        String[] classNames;
        String registerClasses = getResources().getString(R.string.register_class);
        classNames = registerClasses.split(";");
        for(int i=0;i<classNames.length;i++){
            Log.i(TAG, "getRegisterClass:" + classNames[i]);
            TJSDKWrapper.registerClass(classNames[i]);
        }
    }

    @Override
    protected void onResume(){
        // Each override calls the superclass first, so the engine handles the event before any
        // registered class sees it.
        super.onResume();
        TJSDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
        TJSDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStart(){
        super.onStart();
        TJSDKWrapper.getInstance().onStart();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        TJSDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TJSDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TJSDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        TJSDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop(){
        super.onStop();
        TJSDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TJSDKWrapper.getInstance().onBackPressed();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TJSDKWrapper.getInstance().onConfigurationChanged(newConfig);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        TJSDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        TJSDKWrapper.getInstance().onSaveInstanceState(outState);
    }
}
