/*
 * Checks the splash started from the game. showSplash opens SplashActivity without the
 * splashContent view, reports exposure and close within 4 s, and finishes without starting
 * anything. showAwake opens it again, this time with splashContent, and adds two more scripts.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.util.GetID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The splash ad in the game: shown over it, reported to it, and closed back to it. */
@RunWith(RobolectricTestRunner.class)
public class GameSplashTest {

    /**
     * Robolectric records a started activity without running it, so this builds SplashActivity
     * from the intent the game last started and takes it through setup.
     */
    static SplashActivity openedSplash(Activity game) {
        return Robolectric.buildActivity(SplashActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheSplashAndReturnsToTheGame() {
        Activity game = Game.start();
        Main.initSplash("1000000001", "2000000001");
        Main.showSplash();
        SplashActivity splash = openedSplash(game);
        assertNull(splash.findViewById(GetID.getId(splash, "splashContent")));
        Game.waitFor(4000);

        assertEquals(Arrays.asList("cc.CallNative('Splash|onADExposure')", "cc.CallNative('Splash|onADClosed')"),
                Game.received());
        assertTrue(splash.isFinishing());
        // No next activity means closing returns to the game already underneath instead of
        // launching it again.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Main.showAwake();
        splash = openedSplash(game);
        assertNotNull(splash.findViewById(GetID.getId(splash, "splashContent")));
        Game.waitFor(4000);
        assertEquals(4, Game.received().size());
        assertTrue(splash.isFinishing());
    }
}
