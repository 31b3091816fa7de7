/*
 * Keeps a static registry of helper objects created by reflection from class names and fans each
 * activity event out to them. registerClass loads a class, creates it through its no-argument
 * constructor, and records the class, the object and the names of its public methods in three
 * parallel lists that share an index. Each event method walks those lists in registration order.
 * Where the recorded names include the event's name, it looks up the method with the event's
 * parameter types and invokes it on the stored object. Classes without a method of that name skip
 * the event.
 */
package com.cocos.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

public class TJSDKWrapper {
    private static final String TAG = "Cocos_TJSDKWrapper";
    /**
     * mClasses, mObjects and mClassMethods are parallel, so entry i of each describes the same
     * registered class. They are static, so every caller of registerClass and getInstance shares
     * them.
     */
    private static ArrayList<Class<?>> mClasses = new ArrayList<Class<?>> ();
    private static ArrayList<Object> mObjects = new ArrayList<Object> ();
    private static ArrayList<ArrayList<String>> mClassMethods = new ArrayList<ArrayList<String>> ();
    private static TJSDKWrapper mInstance = null;

    public static void registerClass(String classFullName){
        try {
            // A failure here, such as an unknown name or a class with no accessible no-argument
            // constructor, is caught and printed. Because the object is created before anything is
            // added, such a class is left out of all three lists.
            Class<?> tClass = Class.forName(classFullName);
            mObjects.add(tClass.newInstance());
            mClasses.add(tClass);
            ArrayList<String> tMethods = new ArrayList<String>();
            // Only names are kept, not signatures, so an overload with other parameters still
            // passes the name check in the event methods. getMethod there then needs the exact
            // parameter types.
            for(int i=0;i<tClass.getMethods().length;i++){
                tMethods.add(tClass.getMethods()[i].getName());
            }
            mClassMethods.add(tMethods);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single wrapper. The instance itself holds no state, since all registry
     * data is static.
     */
    public static TJSDKWrapper getInstance(){
        if(mInstance==null){
            mInstance = new TJSDKWrapper();
        }
        return mInstance;
    }

    public void onCreate(Context context) {
        try {
            // One try block wraps the whole loop, so an exception from one class ends the loop and
            // later classes do not receive this event. For example, a method named onCreate whose
            // parameter is not Context passes the name check and then fails in getMethod.
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onCreate")){
                    // getMethod matches only a public method with exactly one Context parameter;
                    // the activity passes itself as that context.
                    mClasses.get(i).getMethod("onCreate", Context.class).invoke(mObjects.get(i),context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Activity
    public void onResume(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onResume")){
                    mClasses.get(i).getMethod("onResume").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onPause")){
                    mClasses.get(i).getMethod("onPause").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onDestroy")){
                    mClasses.get(i).getMethod("onDestroy").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onActivityResult")){
                    // invoke boxes the two int arguments, and they are matched against int.class
                    // parameters, so the target must declare primitive ints rather than Integer.
                    mClasses.get(i).getMethod("onActivityResult", int.class, int.class, Intent.class).invoke(mObjects.get(i),requestCode,resultCode,data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNewIntent(Intent intent){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onNewIntent")){
                    mClasses.get(i).getMethod("onNewIntent", Intent.class).invoke(mObjects.get(i),intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRestart(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onRestart")){
                    mClasses.get(i).getMethod("onRestart").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStop(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onStop")){
                    mClasses.get(i).getMethod("onStop").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onBackPressed")){
                    mClasses.get(i).getMethod("onBackPressed").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onConfigurationChanged")){
                    mClasses.get(i).getMethod("onConfigurationChanged", Configuration.class).invoke(mObjects.get(i),newConfig);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onRestoreInstanceState")){
                    mClasses.get(i).getMethod("onRestoreInstanceState", Bundle.class).invoke(mObjects.get(i),savedInstanceState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSaveInstanceState(Bundle outState){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onSaveInstanceState")){
                    mClasses.get(i).getMethod("onSaveInstanceState", Bundle.class).invoke(mObjects.get(i),outState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStart(){
        try {
            for(int i=0;i<mClasses.size();i++){
                if(mClassMethods.get(i).contains("onStart")){
                    mClasses.get(i).getMethod("onStart").invoke(mObjects.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
