/*
 * Checks what Application.onCreate does at start: AppUtils.context is the Robolectric application,
 * and log files in AppConfig.LOG_DIRECTORY last modified more than a week ago are deleted while
 * newer ones stay.
 */
package com.torveto.logistics.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import common.logistics.core.app.AppConfig;
import common.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSetsTheContextAndPrunesLogsOlderThanAWeek() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), AppUtils.context);
        File directory = new File(AppConfig.LOG_DIRECTORY);
        directory.mkdirs();
        File old = new File(directory, "old.log");
        File recent = new File(directory, "recent.log");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // Eight days back, past the seven-day limit. recent keeps its creation time.
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);

        // Called by hand after Robolectric's own start, so the pruning runs over the files made
        // above.
        RuntimeEnvironment.getApplication().onCreate();

        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
