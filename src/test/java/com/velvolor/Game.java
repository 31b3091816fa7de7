package com.velvolor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cocos.bridge.TJMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the game's side of the bridges, with its clock. */
public final class Game {

    /** Brings the game activity up, as the splash does, before any bridge is called. */
    public static TJMainActivity start() {
        // Call this before overlays() or lastOverlay(), which read Main.mActivity.
        return Robolectric.buildActivity(TJMainActivity.class).setup().get();
    }

    /** The scripts that reached the engine through Cocos2dxJavascriptJavaBridge.evalString. */
    public static List<String> received() {
        // Reads log lines, so ShadowLog.clear() also empties this list.
        List<String> scripts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The views that the game's window holds, the bridge's overlays last. */
    public static List<View> overlays() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(Main.mActivity.getWindowManager());
        return windowManager.getViews();
    }

    /** The view that the bridge last added to the game's window, above the activity's content. */
    public static View lastOverlay() {
        List<View> views = overlays();
        // Throws when the window holds no view.
        return views.get(views.size() - 1);
    }

    public static void waitFor(long millis) {
        // Advances the main looper's clock and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
