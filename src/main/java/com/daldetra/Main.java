/*
 * Gives game code static helpers that put text on the clipboard and open an external destination,
 * running each on the UI thread of the Cocos2d-x activity. copyString remembers the last text it
 * copied. If a hard-coded package is installed, jump puts that text back on the clipboard and
 * launches the package; otherwise it opens the given URL with a view intent.
 */
package com.daldetra;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Main {
    /**
     * Read once when the class is first loaded, so it holds whatever Cocos2dxActivity.getContext()
     * returns at that moment.
     */
    private static Cocos2dxActivity mActivity=(Cocos2dxActivity)Cocos2dxActivity.getContext();
   /**
    * Written only inside copyString's UI-thread runnable and read only inside jump's, so both
    * accesses run on the same thread in the order they were posted. It stays null until copyString
    * has run.
    */
   private static  String copyStr=null;

    private static void runOnUi(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    public static void copyString(final  String  copy )
    {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                copyStr=copy;

                ClipboardManager mClipboardManager;
                ClipData mClipData;
                mClipboardManager = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", copy);
                mClipboardManager.setPrimaryClip(mClipData);
            }
        });
    }




    public static void jump(final String url)
    {
        runOnUi(new Runnable() {
            @Override
            public void run() {
              if(isAlipayInstalled()) {

                ClipboardManager mClipboardManager;
                ClipData mClipData;
                mClipboardManager = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", copyStr);
                mClipboardManager.setPrimaryClip(mClipData);
                  Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                          | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                  mActivity.startActivity(intent);
              }
              else
              {
                  Uri uri = Uri.parse(url);
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  mActivity.startActivity(intent);
              }
            }
        });
    }

    /**
     * Compares every installed package name with the hard-coded one, ignoring case, and returns
     * true at the first match.
     */
    private static boolean isAlipayInstalled() {
        final PackageManager packageManager = mActivity.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase("com.eg.android.AlipayGphone"))
                return true;
        }
        return false;

    }
}
