/*
 * Tests three utilities on their own: phone-number validation, JPEG compression against a size
 * limit in KB, and the timestamp string and month from DateUtils.
 */
package com.galtavik;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.galtavik.util.DateUtils;
import com.galtavik.util.ImageCompressUtil;
import com.galtavik.util.PasswordUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

public class RulesTest extends AppTestBase {
    @Test
    public void phoneNumbers() {
        // Eleven digits starting with 1 pass. Ten digits, a leading 2 and the empty string all
        // fail.
        assertTrue(PasswordUtils.isPhone("13800000001"));
        assertFalse(PasswordUtils.isPhone("1380000000"));
        assertFalse(PasswordUtils.isPhone("23800000001"));
        assertFalse(PasswordUtils.isPhone(""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressesPhotosToTheLimit() {
        Bitmap noise = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the noise repeat across runs. Random pixels compress poorly, so the
        // size limit is actually hit.
        Random random = new Random(1);
        for (int y = 0; y < 800; y++) {
            // OR-ing 0xff000000 makes each pixel fully opaque, with random RGB.
            for (int x = 0; x < 800; x++) noise.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageCompressUtil.compressByQuality(noise, file.getPath(), 200);
        // The limit is given in KB: 200 means 204800 bytes.
        assertTrue(file.length() > 0 && file.length() <= 200 * 1024);
        // The quality floor stops a limit that can't be met; the photo is still written.
        ImageCompressUtil.compressByQuality(noise, file.getPath(), 1);
        // With a 1 KB limit, the output is still larger than 1024 bytes.
        assertTrue(file.length() > 1024);
    }

    @Test
    public void nowDateStartsWithToday() {
        String now = DateUtils.nowDateString();
        // The string is 14 digits, beginning with the date as yyyyMMdd.
        assertTrue(now.matches("\\d{14}"));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), now.substring(0, 8));
        // Characters 4 to 5 are the month, and they must equal getMonth.
        assertEquals(Integer.parseInt(now.substring(4, 6)), DateUtils.getMonth());
    }
}
