/*
 * Follows a banner from set-up to close. Before Main.init, no callback reaches the game even after
 * a show and 3 s. After init and the waits, receive and exposure arrive, and the banner sits in
 * one new window overlay at the top, full width. setBannerUp(false) followed by a show hides the
 * old container and puts a bottom overlay in its place, with two more scripts. closeBanner empties
 * and hides that overlay and removes it from the window.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qq.e.ads.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The banner as the game calls it: built once the SDK is up, shown at the top, moved and closed. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void showsTheBannerOnceTheSdkIsUp() {
        Game.start();
        // The window's view count before any banner, used to check that overlays are replaced and
        // removed rather than piled up.
        int windows = Game.overlays().size();
        Main.initBanner("1000000001", "3000000001", 1, 1);
        Main.showBanner();
        Game.waitFor(3000);
        assertFalse(Main.isBannerReady());
        assertTrue(Game.received().isEmpty());

        Main.init("1000000001");
        Game.waitFor(3000);
        Game.waitFor(1000);

        assertEquals(Arrays.asList("cc.CallNative('Banner|onADReceive')", "cc.CallNative('Banner|onADExposure')"),
                Game.received());
        assertTrue(Main.isBannerReady());
        ViewGroup container = ((ViewGroup) Game.lastOverlay());
        assertTrue(container.getChildAt(0) instanceof BannerView);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(windows + 1, Game.overlays().size());

        Main.setBannerUp(false);
        Main.showBanner();
        Game.waitFor(100);
        assertEquals(View.GONE, container.getVisibility());
        params = (WindowManager.LayoutParams) ((ViewGroup) Game.lastOverlay()).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Two more scripts have arrived since the banner was shown at the top.
        assertEquals(4, Game.received().size());
        // The count is unchanged, so the top overlay was swapped for the bottom one, not kept
        // beside it.
        assertEquals(windows + 1, Game.overlays().size());

        ViewGroup shown = (ViewGroup) Game.lastOverlay();
        Main.closeBanner();
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(0, shown.getChildCount());
        assertEquals(windows, Game.overlays().size());
    }
}
