/*
 * Static helpers that need a Context, one setting the slide animation for the next activity change
 * and one turning a content Uri into a file path.
 */
package com.pelvonex.howzit.utility;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelvonex.howzit.R;

/**
 * Screen transitions and content paths.
 */
public class AppUtils {

    /**
     * This applies to the transition started or finished just before it, and the cast throws when
     * the context is not an Activity.
     */
    public static void startFromRightToLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The file path behind a picked file's Uri.
     */
    public static String getPath(Context context, Uri uri) {
        // A file: Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Other schemes ask the content resolver for the DATA column, and try-with-resources
        // closes the cursor on every path out.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result, a null cursor, a missing column or any query error all end here with
        // the Uri's own path.
        return uri.getPath();
    }
}
