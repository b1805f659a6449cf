package com.pelvonex.howzit.utility.video_compressor;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the video compressor writes its output.
 */
public class CameraHelper {

    /**
     * A new, not yet existing file "VIDEO_COMPRESSED_<yyyyMMdd_HHmmss_SSS>.mp4" in the shared Movies
     * folder's "Howzit" subfolder, which is created when missing. Returns null when the folder
     * can't be made.
     */
    public static File getOutputMediaFileCompressed() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Howzit");
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(mediaStorageDir, "VIDEO_COMPRESSED_" + timeStamp + ".mp4");
    }
}
