/*
 * Runs ErrorReporter.reportError under Robolectric against the Bmob tables, then reads the Error
 * table back to check the one saved row. The second test makes the save fail and expects only a
 * network toast, with nothing thrown.
 */
package com.example.love_review;

import static org.junit.Assert.*;

import app.log.ErrorReporter;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import com.example.love_review.table.Error;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** app.log.ErrorReporter.reportError: one Error row on the server; a failed save only toasts. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    @Test
    public void errorRowIsSaved() throws Exception {
        // send_time holds whole seconds only, so the start time is cut down to a whole second;
        // otherwise a parsed time up to 999 ms earlier could fail the lower bound.
        long before = System.currentTimeMillis() / 1000 * 1000;
        ErrorReporter.reportError("amy", RuntimeEnvironment.getApplication(), "Review", "boom");
        List<Error> rows = new ArrayList<>();
        // The assertions that follow need done to have filled rows before findObjects returns.
        new BmobQuery<Error>("Error").findObjects(new FindListener<Error>() {
            @Override
            public void done(List<Error> list, BmobException e) {
                rows.addAll(list);
            }
        });
        assertEquals(1, rows.size());
        assertEquals("amy", rows.get(0).getUserName());
        assertEquals("位置: Review错误信息:boom", rows.get(0).getError());
        long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(rows.get(0).getSend_time()).getTime();
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
        // A successful save shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveShowsANetworkToast() {
        // With Bmob's static tables field cleared, the save is expected to fail, and reportError
        // then only shows the toast.
        ReflectionHelpers.setStaticField(Bmob.class, "tables", null);
        ErrorReporter.reportError("amy", RuntimeEnvironment.getApplication(), "Review", "boom");
        assertEquals("手机网络可能异常", ShadowToast.getTextOfLatestToast());
    }
}
