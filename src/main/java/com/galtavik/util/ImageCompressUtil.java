/*
 * Writes a bitmap as a JPEG file, lowering the quality step by step until it fits within a size
 * limit.
 */
package com.galtavik.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    //按质量压缩到maxKb以内(质量最低10), 写入path
    public static void compressByQuality(Bitmap bitmap, String path, int maxKb) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // With maxKb 200 the limit is 204800 bytes; quality tries 100, 90 and so on down to 10,
        // and if the image is still too large the quality-10 bytes are written anyway.
        while (baos.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        try (FileOutputStream fos = new FileOutputStream(path)) {
            baos.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
