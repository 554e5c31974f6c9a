/*
 * Offers an unchecked cast helper and a persistent device identifier. getDeviceUuid looks first in
 * shared preferences under fileDir, then in a file in external storage or the app cache, and
 * generates a random UUID only when both give nothing. A value found in the file is copied into
 * preferences; a new one is written to both places, so later calls return the same value.
 */
package com.valnovan.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.UUID;

public class DeviceUtils {
    /**
     * No check happens here; a wrong type fails with ClassCastException only where the result is
     * assigned or used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object)
    {
        return (T) object;
    }
    public static String getDeviceUuid(Context context, String fileDir) {
        final String thisActivity = "CommonUtils";
        String uuid = SpUtils.getString(context, fileDir, "device_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            String baseFilePath = "";
            try {
                // The ID file goes in the external storage root only when storage is mounted or
                // non-removable, write permission is granted and an external cache dir exists;
                // otherwise it goes in the internal cache dir.
                if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                        && android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED) {
                    if (null != context.getExternalCacheDir()) {
                        baseFilePath = Environment.getExternalStorageDirectory().getPath() + File.separator;
                    } else {
                        baseFilePath = context.getCacheDir().getPath() + File.separator;
                    }

                } else {
                    baseFilePath = context.getCacheDir().getPath() + File.separator;
                }
                File file = new File(baseFilePath + "_system_imp_data.sys");
                String temp = FileUtils.readFile(file);
                if (!TextUtils.isEmpty(temp)) {
                    uuid = temp;
                }
                Log.i("UUID", baseFilePath);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                SpUtils.putString(context, fileDir, "device_uuid", uuid);
                try {
                    FileUtils.writeFile(baseFilePath + "_system_imp_data.sys", uuid);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                SpUtils.putString(context, fileDir, "device_uuid", uuid);
            }
        }
        Logger.debug(thisActivity, "uuid=" + uuid);
        return uuid;
    }
}
