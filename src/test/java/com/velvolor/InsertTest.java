/*
 * initInsert before init leaves the interstitial not ready; after init and 3 s it is ready.
 * Showing it sends receive, opened, exposure and closed, and clears readiness. 100 ms later it is
 * ready again from a new load, and two more scripts arrive within a second.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The interstitial as the game calls it: loaded once the SDK is up, shown, closed and reloaded. */
@RunWith(RobolectricTestRunner.class)
public class InsertTest {

    @Test
    public void showsTheInterstitialAndLoadsTheNext() {
        Game.start();
        Main.initInsert("1000000001", "4000000001");
        assertFalse(Main.isInsertReady());
        Main.init("1000000001");
        Game.waitFor(3000);
        assertTrue(Main.isInsertReady());

        Main.showInsert();
        Game.waitFor(100);
        assertEquals(Arrays.asList("cc.CallNative('Insert|onADReceive')", "cc.CallNative('Insert|onADOpened')",
                "cc.CallNative('Insert|onADExposure')", "cc.CallNative('Insert|onADClosed')"), Game.received());
        assertFalse(Main.isInsertReady());
        Game.waitFor(100);
        assertTrue(Main.isInsertReady());

        Game.waitFor(1000);
        assertEquals(6, Game.received().size());
    }
}
