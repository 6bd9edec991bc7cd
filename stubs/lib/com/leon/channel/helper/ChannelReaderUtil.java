// Stand-in for the channel reader (com.leon.channel), not served here: reads the channel from the APK's zip comment.
package com.leon.channel.helper;

import android.content.Context;

import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    /** The installed APK's zip comment, or null when it has none or can't be read. */
    public static String getChannel(Context context) {
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = zip.getComment();
            return comment == null || comment.isEmpty() ? null : comment;
        } catch (Exception e) {
            return null;
        }
    }
}
