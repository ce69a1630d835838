/*
 * Robolectric tests of app helpers: reading JSON values as text with null and missing keys, number
 * parsing that falls back to zero, comparing version strings part by part, formatting dates in a
 * fixed time zone, and file helpers run on a temporary directory tree.
 */
package common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.TimeZone;

import app.supply.model.OrderDetail;
import app.util.CommonUtils;
import track.model.BaseResponse;
import track.model.TidResponse;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void jsonTextIsNullWhenAbsentOrNullSoTheOuterOrderNameIsTaken() throws Exception {
        // The nested dto carries orderName as JSON null, and the parsed detail still ends with the
        // outer value.
        OrderDetail detail = new OrderDetail().parse("{\"success\":true,\"result\":{\"orderName\":\"外层\","
                + "\"skywayRequmentDto\":{\"orderName\":null}}}");
        assertEquals("外层", detail.orderName);
        // A missing key gives null rather than an empty string, and a numeric value comes back as
        // its text, so 12 becomes "12".
        assertNull(AppUtils.optText(new JSONObject("{}"), "orderName"));
        assertEquals("12", AppUtils.optText(new JSONObject("{\"tid\":12}"), "tid"));
    }

    @Test
    public void numbersFallBackToZero() {
        // Empty response data gives a tid of 0, and a tid sent as the string "42" still parses to
        // 42.
        assertEquals(0, new TidResponse(new BaseResponse(10000, "", "")).tid);
        assertEquals(42, new TidResponse(new BaseResponse(10000, "", "{\"tid\":\"42\"}")).tid);
        // Text that is not a number yields 0.0 instead of throwing.
        assertEquals(0.0, AppUtils.parseDouble("x"), 0);
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts are compared as numbers: 10 > 2, although "10" sorts before "2" as text.
        assertTrue(CommonUtils.compareVersion("1.0.10", "1.0.2") > 0);
        // When all shared parts are equal, the shorter version is the lower one.
        assertTrue(CommonUtils.compareVersion("1.0", "1.0.2") < 0);
        assertEquals(0, CommonUtils.compareVersion("1.0.2", "1.0.2"));
        assertTrue(CommonUtils.compareVersion("", "1.0.2") < 0);
    }

    @Test
    public void datesFormatWithThePattern() {
        TimeZone zone = TimeZone.getDefault();
        // Pins the default zone to UTC+8 so that the result does not depend on the machine; the
        // finally block restores the default for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 1614816300000 ms is 2021-03-04 00:05 UTC, which is 08:05 at UTC+8.
            assertEquals("2021-03-04 08:05", CommonUtils.formatDate(1614816300000L, "yyyy-MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void filesAreDeletedWithWhatTheyHoldAndNamedByTheirParts() throws Exception {
        File root = Files.createTempDirectory("cache").toFile();
        File nested = new File(root, "a/b");
        // Both levels, a and b, must be created here, because the file write below needs the
        // folder to exist.
        AppUtils.createDir(nested.getPath());
        File photo = new File(nested, "shot.2.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("abc".getBytes());
        }
        // Only the last dot splits the name, so "shot.2.jpg" gives "shot.2" and ".jpg", with the
        // extension keeping its dot.
        assertEquals("shot.2", AppUtils.getFileNameWithoutExtension(photo.getPath()));
        assertEquals(".jpg", AppUtils.getFileExtension(photo.getPath()));
        // README is never created, so the extension is taken from the path text alone; a name
        // without a dot gives an empty extension.
        assertEquals("", AppUtils.getFileExtension(new File(root, "README").getPath()));
        // The lowercase hex MD5 of the three bytes "abc" written above.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.getFileMd5(photo.getPath()));
        // Root still holds a/b/shot.2.jpg, so the failed existence check shows that deleteFile
        // removes a folder that is not empty, together with everything in it.
        AppUtils.deleteFile(root.getPath());
        assertFalse(AppUtils.fileExists(root.getPath()));
    }
}
