/*
 * Launches SplashActivity as the launcher would. Normally it starts nothing at once, and after 4 s
 * of main-looper time it starts TJMainActivity and finishes. After Main.removeAd, create alone
 * starts TJMainActivity and finishes.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cocos.bridge.TJMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the splash ad, then the game; with ads removed, the game at once. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static Intent launcherIntent() {
        // The package manager's launch intent for this app, so the splash gets the same intent a
        // real launch would give it.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void splashShowsTheAdThenStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        Game.waitFor(4000);

        assertEquals(TJMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void removedAdsStartTheGameAtOnce() {
        Game.start();
        Main.removeAd();

        // Only create() is run, which shows that the splash acts on removeAd while it is being
        // created.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).create().get();

        assertEquals(TJMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
