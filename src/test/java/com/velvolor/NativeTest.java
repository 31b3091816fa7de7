/*
 * Follows native ads through Main. A show before any load sends nothing and leaves the overlay
 * hidden. After loadNative(2), a show makes the overlay visible with the first item's title,
 * description and button label, reported as receive and exposure. closeNative hides the overlay,
 * reports close and starts a new load of two, which shows up as a second receive.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.util.GetID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The native ad as the game calls it: loaded, shown in the gdt_native views, closed and loaded again. */
@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    private static String text(Activity activity, View root, String id) {
        return ((TextView) root.findViewById(GetID.getId(activity, id))).getText().toString();
    }

    @Test
    public void showsTheLoadedAdAndLoadsAgainOnClose() {
        Activity game = Game.start();
        Main.init("1000000001");
        Main.initNative("1000000001", "5000000001");
        Main.showNative();
        assertTrue(Game.received().isEmpty());
        assertEquals(View.GONE, Game.lastOverlay().getVisibility());

        Main.loadNative(2);
        Game.waitFor(100);
        Main.showNative();
        Game.waitFor(100);

        assertEquals(Arrays.asList("cc.CallNative('Native|onADReceive')", "cc.CallNative('Native|onADExposure')"),
                Game.received());
        View overlay = Game.lastOverlay();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The first item, numbered from 1, whose texts are built from the position id.
        assertEquals("Ad 1 of 5000000001", text(game, overlay, "gdt_native_text_title"));
        assertEquals("Placeholder ad 1 for position 5000000001", text(game, overlay, "gdt_native_text_desc"));
        assertEquals("查看详情", text(game, overlay, "gdt_native_btn_download"));

        Main.closeNative();
        Game.waitFor(100);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("cc.CallNative('Native|onADClosed')", Game.received().get(2));
        assertEquals("cc.CallNative('Native|onADReceive')", Game.received().get(3));
        // Counts the log lines for loads of two: the one the test asked for and the reload on
        // close, which keeps the earlier count.
        int loadsOfTwo = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            loadsOfTwo += item.msg.equals("加载原生广告: 2 条") ? 1 : 0;
        }
        assertEquals(2, loadsOfTwo);
    }
}
