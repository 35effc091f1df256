/*
 * Checks that CoreUtils.writeActivityLog appends one entry per call to a file named after today,
 * inside aaa_local under external storage. Nothing is written while that folder is missing.
 */
package com.example.love_review;

import static org.junit.Assert.*;

import android.os.Environment;
import app.card.listeners.CoreUtils;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CoreUtils.writeActivityLog: a day file in aaa_local under external storage. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogTest {

    @Test
    public void entriesAreAppendedToTodaysFile() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The file name uses CoreUtils.currentDateString, so it must match the test's own
        // yyyy-MM-dd date.
        assertEquals(today, CoreUtils.currentDateString());
        File dir = new File(Environment.getExternalStorageDirectory(), "aaa_local");
        File log = new File(dir, today + ".txt");
        CoreUtils.writeActivityLog("Act", "fn");
        // With no aaa_local folder the call creates nothing, neither the folder nor the file.
        assertFalse(log.exists());

        // Once the folder exists, writes go through.
        dir.mkdirs();
        CoreUtils.writeActivityLog("Act", "fn");
        CoreUtils.writeActivityLog("Act2", "fn2");
        // Each entry is a timestamp, an activity name and a function name on \r\n-separated lines,
        // followed by two blank lines. Matching the whole file against both entries in call order
        // shows the second call appended rather than overwrote.
        String entry = "时间: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\r\n活动名:%s\r\n函数名:%s\r\n\r\n\r\n";
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8")
                .matches(String.format(entry, "Act", "fn") + String.format(entry, "Act2", "fn2")));
    }
}
