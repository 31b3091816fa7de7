/*
 * A test plug-in that keeps, for each callback name, the arguments of its latest call, so a test
 * can check what the bridge forwarded to it. The constructor stores each new instance in a static
 * field, so a test can reach the newest instance without holding a reference to it.
 */
package com.cocos.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A plug-in for the tests: keeps the arguments of each callback that reaches it. */
public class RecordingPlugin {
    /**
     * Every constructor call overwrites this field, so it points only at the newest instance.
     */
    static RecordingPlugin last;
    /**
     * The key is the callback name, and a repeated callback replaces the earlier entry, so only
     * its latest arguments are kept. A callback with no arguments maps to an empty list, which a
     * test can tell apart from null, which means the callback was never called.
     */
    final Map<String, List<Object>> calls = new HashMap<String, List<Object>>();

    public RecordingPlugin() {
        last = this;
    }

    private void record(String name, Object... args) {
        calls.put(name, Arrays.asList(args));
    }

    public void onCreate(Context context) { record("onCreate", context); }
    public void onStart() { record("onStart"); }
    public void onResume() { record("onResume"); }
    public void onPause() { record("onPause"); }
    public void onStop() { record("onStop"); }
    public void onRestart() { record("onRestart"); }
    public void onDestroy() { record("onDestroy"); }
    public void onNewIntent(Intent intent) { record("onNewIntent", intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { record("onActivityResult", requestCode, resultCode, data); }
    public void onConfigurationChanged(Configuration newConfig) { record("onConfigurationChanged", newConfig); }
    public void onSaveInstanceState(Bundle outState) { record("onSaveInstanceState", outState); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { record("onRestoreInstanceState", savedInstanceState); }
    public void onBackPressed() { record("onBackPressed"); }
}
