/*
 * Feeds a hand-made item straight to the Native bridge's listener and reads the download button's
 * label from the overlay. An item that is not an app reads 查看详情. For an app, each status in the
 * table gives its own label. With status 4, the label shows the progress with a percent sign when
 * it is 42 and no number when it is 0.
 */
package com.velvolor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.util.GetID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The native ad's button label follows the item: not an app, or the app's status and progress. */
@RunWith(RobolectricTestRunner.class)
public class NativeButtonTextTest {

    /**
     * A test item whose app flag, status and progress fields are changed between steps. The
     * getters read the fields live, so a status change needs no new item.
     */
    static class Item implements NativeADDataRef {
        boolean app;
        int status;
        int progress;

        public String getIconUrl() { return null; }
        public String getImgUrl() { return null; }
        public String getTitle() { return "title"; }
        public String getDesc() { return "desc"; }
        public boolean isAPP() { return app; }
        public int getAPPStatus() { return status; }
        public int getProgress() { return progress; }
        public void onExposured(View view) { }
        public void onClicked(View view) { }
    }

    @Test
    public void labelFollowsTheAppStatus() {
        Activity game = Game.start();
        Native nativeAd = new Native();
        nativeAd.init(game, "1000000001", "5000000001");
        Item item = new Item();
        // Calls the listener directly instead of loading, so no ids or looper wait are needed
        // before show().
        nativeAd.nativeListener.onADLoaded(Collections.<NativeADDataRef>singletonList(item));
        nativeAd.show();
        TextView button = (TextView) Game.lastOverlay().findViewById(GetID.getId(game, "gdt_native_btn_download"));
        assertEquals("查看详情", button.getText().toString());

        item.app = true;
        // Each row is status, progress and the expected label.
        Object[][] labels = {{0, 0, "点击下载"}, {1, 0, "点击启动"}, {2, 0, "点击更新"}, {4, 42, "下载中42%"},
                {4, 0, "下载中"}, {8, 0, "下载完成"}, {16, 0, "下载失败,点击重试"}, {32, 0, "查看详情"}};
        for (Object[] label : labels) {
            item.status = (Integer) label[0];
            item.progress = (Integer) label[1];
            // Each change is announced through onADStatusChanged. The same TextView is checked
            // every time, so the label must be updated in place.
            nativeAd.nativeListener.onADStatusChanged(item);
            assertEquals(label[2], button.getText().toString());
        }
    }
}
