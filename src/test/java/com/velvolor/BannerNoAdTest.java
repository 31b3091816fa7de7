/*
 * Sets up a banner with an empty position id. showBanner then yields one onNoAD message with code
 * 4001 and the banner is not ready. Another 3000 ms later a second message arrives, which shows
 * that it tried again.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A banner with no position id reports no ad and tries again. */
@RunWith(RobolectricTestRunner.class)
public class BannerNoAdTest {

    @Test
    public void reportsNoAdAndRetries() {
        Game.start();
        Main.init("1000000001");
        Main.initBanner("1000000001", "");
        Game.waitFor(3000);

        Main.showBanner();
        Game.waitFor(100);
        assertEquals(Arrays.asList("cc.CallNative('Banner|onNoAD|4001')"), Game.received());
        assertFalse(Main.isBannerReady());

        Game.waitFor(3000);
        assertEquals(2, Game.received().size());
    }
}
