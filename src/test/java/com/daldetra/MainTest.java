/*
 * Tests the com.daldetra.Main bridge. copyString puts text on the clipboard. jump opens the URL
 * with ACTION_VIEW while Alipay is not installed. Once a launcher activity exists for the Alipay
 * package, jump starts that activity instead. The second jump also shows that jump puts the last
 * copied text back on the clipboard, even after the clipboard has been overwritten.
 */
package com.daldetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.velvolor.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The clipboard and Alipay bridge as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The package name used to fake an installed Alipay.
     */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    private static String clipboardText(Activity game) {
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // Assumes the clipboard holds a primary clip with at least one item; a null clip would
        // throw here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copiesTextAndJumpsToAlipayOrTheUrl() {
        Activity game = Game.start();
        Main.copyString("code-1");
        assertEquals("code-1", clipboardText(game));

        Main.jump("https://example.com/pay");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/pay"), view.getData());

        // Adds the package plus an activity with a MAIN/LAUNCHER filter, so that a launch-intent
        // lookup for the Alipay package resolves to this launcher component.
        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = ALIPAY;
        packages.installPackage(alipay);
        ComponentName launcher = new ComponentName(ALIPAY, ALIPAY + ".Launcher");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // Overwrites the clipboard, so the final check proves that jump restores "code-1".
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "something else"));

        Main.jump("https://example.com/pay");
        Intent launch = shadowOf(game).getNextStartedActivity();
        assertEquals(launcher, launch.getComponent());
        // The flags are compared as one raw int, so any change to the set of flags the bridge puts
        // on the launch intent fails here.
        assertEquals(337641472, launch.getFlags());
        assertEquals("code-1", clipboardText(game));
    }
}
