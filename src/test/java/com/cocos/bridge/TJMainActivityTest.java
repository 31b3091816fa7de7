/*
 * Checks that the lifecycle callbacks of TJMainActivity reach a plug-in registered through
 * TJSDKWrapper.registerClass, by driving the activity with Robolectric and reading what
 * RecordingPlugin stored. One test registers the recording plug-in and also checks the Umeng
 * plug-in through UMConfigure and its log tag. The other test registers two entries that cannot be
 * used before the good one and checks that the good one still gets every callback. Registration
 * must come before the helper runs, because the helper is what builds the activity.
 */
package com.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The lifecycle bridge: each callback of TJMainActivity reaches every registered plug-in. */
@RunWith(RobolectricTestRunner.class)
public class TJMainActivityTest {

    /** Drives the activity through every callback and checks what the last RecordingPlugin got. */
    private static void assertEveryCallbackReachesThePlugin() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the plug-in must already be registered. RecordingPlugin.last is read right after setup,
        // so it holds whichever instance setup caused to be built.
        ActivityController<TJMainActivity> controller = Robolectric.buildActivity(TJMainActivity.class).setup();
        TJMainActivity activity = controller.get();
        RecordingPlugin plugin = RecordingPlugin.last;
        Intent intent = new Intent("next");
        Intent data = new Intent("result");
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Bundle state = new Bundle();

        controller.newIntent(intent);
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, data);
        controller.configurationChange(config);
        // The calls follow the lifecycle order: save state, then pause, stop, restart and start,
        // so onRestart and onStart each come after a stop.
        controller.saveInstanceState(state).pause().stop().restart().start();
        controller.restoreInstanceState(state).resume();
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // The activity itself is what the plug-in receives as its Context. Each check sees only
        // the latest call of that name.
        assertEquals(Collections.singletonList(activity), plugin.calls.get("onCreate"));
        assertEquals(Collections.singletonList(intent), plugin.calls.get("onNewIntent"));
        assertEquals(Arrays.asList(7, Activity.RESULT_OK, data), plugin.calls.get("onActivityResult"));
        // Only the orientation field is compared, because the Configuration that is delivered need
        // not be the same object as the one passed in.
        assertEquals(Configuration.ORIENTATION_LANDSCAPE,
                ((Configuration) plugin.calls.get("onConfigurationChanged").get(0)).orientation);
        assertEquals(Collections.singletonList(state), plugin.calls.get("onSaveInstanceState"));
        assertEquals(Collections.singletonList(state), plugin.calls.get("onRestoreInstanceState"));
        // A callback with no arguments must be recorded as an empty list; null would mean it never
        // arrived. The callback name serves as the failure message.
        for (String name : new String[]{"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy", "onBackPressed"}) {
            assertEquals(name, Collections.emptyList(), plugin.calls.get(name));
        }
    }

    @Test
    public void registersTheListedPluginsAndForwardsEveryCallback() {
        // Registration comes before the activity is built, so its very first onCreate is
        // forwarded.
        TJSDKWrapper.registerClass(RecordingPlugin.class.getName());

        assertEveryCallbackReachesThePlugin();

        // register_class names the Umeng plug-in, which runs through the real SDK
        assertTrue(UMConfigure.getInitStatus());
        // An init status of true shows that the Umeng plug-in ran its init. Its lifecycle is then
        // read from log lines under its tag, where each message is a callback name.
        List<String> umeng = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos_Umeng_Analysis")) {
            umeng.add(item.msg);
        }
        // containsAll ignores order and any extra entries. The whole list is printed if the check
        // fails.
        assertTrue(umeng.toString(), umeng.containsAll(Arrays.asList("onCreate", "onResume", "onPause")));
    }

    @Test
    public void badEntriesBeforeAGoodPluginLeaveItsCallbacksIntact() {
        // First a class name that does not resolve, then a class with no no-arg constructor.
        // Neither may stop the later good plug-in from receiving every callback.
        TJSDKWrapper.registerClass("com.example.Missing");
        TJSDKWrapper.registerClass(NoDefaultConstructorPlugin.class.getName());
        TJSDKWrapper.registerClass(RecordingPlugin.class.getName());

        assertEveryCallbackReachesThePlugin();
    }
}
