/*
 * Checks Logger's two switches. With toasts on, log shows its text as a toast and logError shows
 * it with a prefix. With toasts and logs both off, nothing is logged and no further toast appears.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvolor.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The switches the game uses for log lines and toasts. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void toastsAndLogsFollowTheirSwitches() {
        Game.start();
        Logger.showToast(true);
        Logger.log(this, "shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
        Logger.logError(this, "failed");
        assertEquals("错误: failed", ShadowToast.getTextOfLatestToast());
        // Two lines, one from log and one from logError, both under a tag made from the prefix and
        // the caller's class name.
        assertEquals(2, ShadowLog.getLogsForTag("Unity_GDT_" + LoggerTest.class.getName()).size());

        Logger.showToast(false);
        Logger.showLog(false);
        ShadowLog.clear();
        Logger.log(this, "hidden");
        Logger.logError(this, "hidden");
        assertTrue(ShadowLog.getLogs().isEmpty());
        // The count is still the two toasts shown earlier.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
