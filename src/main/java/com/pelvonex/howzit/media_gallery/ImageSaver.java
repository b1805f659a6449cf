package com.pelvonex.howzit.media_gallery;

import android.os.Environment;

/**
 * Storage checks for the screens that keep pictures on the device.
 */
public class ImageSaver {

    /**
     * True when the shared storage is mounted for reading and writing.
     */
    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
