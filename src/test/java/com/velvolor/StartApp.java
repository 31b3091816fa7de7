package com.velvolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start (README): launches the app as the launcher does, under Robolectric, and prints the
 * log. Not part of the default test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Prints every log line to stdout while the app runs.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Four seconds let the splash ad run and start the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent game = shadowOf(splash).getNextStartedActivity();
        // The class comes from the splash's intent, so this starts whatever activity the splash
        // chose.
        Robolectric.buildActivity(Class.forName(game.getComponent().getClassName()).asSubclass(Activity.class), game).setup();
    }
}
