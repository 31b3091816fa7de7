/*
 * With an empty splash id, showSplash still opens SplashActivity. The splash reports onNoAD to the
 * game with code 4001 and the error message, then finishes without starting any activity, which
 * leaves the game underneath.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A splash in the game with no splash id reports no ad and closes back to the game. */
@RunWith(RobolectricTestRunner.class)
public class GameSplashNoAdTest {

    @Test
    public void reportsNoAdAndReturnsToTheGame() {
        Activity game = Game.start();
        Main.initSplash("1000000001", "");
        Main.showSplash();
        // Robolectric only records the intent the game started, so the splash is built from it
        // here.
        SplashActivity splash = GameSplashTest.openedSplash(game);
        Game.waitFor(100);

        assertEquals(Arrays.asList("cc.CallNative('Splash|onNoAD|4001,app id or position id is empty')"),
                Game.received());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
