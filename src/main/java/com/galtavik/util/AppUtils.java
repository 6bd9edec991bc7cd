/*
 * Static helpers that check runtime permissions and launch the camera so it writes a photo into a
 * given file.
 */
package com.galtavik.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.galtavik.App;
import com.galtavik.BuildConfig;

import java.io.File;

public class AppUtils {

    //所有权限都已授予才返回true
    public static boolean isOpenPremission(String... permissions) {
        // With no permissions passed, the loop is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(App.context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //打开相机, 照片存到file
    public static void startCamera(Activity activity, File file, int requestCode) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for the app with a path covering file;
        // otherwise getUriForFile throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The photo is written to file, and the result comes back to the activity's
        // onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
