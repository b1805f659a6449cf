/*
 * Gives every activity one shared set of helpers. onCreate starts a bind to SinchService through
 * the application context. When a matching binder arrives, it is stored before the no-argument
 * hook runs, so getSinchServiceInterface is null before that hook and again after a disconnect.
 * The loader dialog is built once and then reused by showLoader and hideLoader. Each static date
 * helper reaches parseServerDate, and getLastSeenDateTime builds its text from the other two.
 */
package com.pelvonex.howzit.basic;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.howzit.video_call.SinchService;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The base of every screen: binds SinchService (onServiceConnected is the hook), shows the loader
 * and toasts, checks the connection, builds multipart text parts, and formats dates, sizes and
 * durations. Server dates are UTC "yyyy-MM-dd HH:mm:ss".
 */
public abstract class BaseActivity extends AppCompatActivity implements ServiceConnection {

    /**
     * Used only for parsing; each display format is its own pattern inside its helper.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private SinchService.SinchServiceInterface mSinchServiceInterface;
    /**
     * Built on the first showLoader call and then kept for the activity's life.
     */
    private Dialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later,
        // through onServiceConnected.
        getApplicationContext().bindService(new Intent(this, SinchService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A binder of any other type is ignored, and the hook does not run.
        if (iBinder instanceof SinchService.SinchServiceInterface) {
            mSinchServiceInterface = (SinchService.SinchServiceInterface) iBinder;
            onServiceConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mSinchServiceInterface = null;
    }

    /**
     * Runs after the field is set, so an override can already use getSinchServiceInterface.
     */
    protected void onServiceConnected() {
    }

    public SinchService.SinchServiceInterface getSinchServiceInterface() {
        return mSinchServiceInterface;
    }

    public boolean isInternetConneted() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoader() {
        if (loader == null) {
            loader = new Dialog(this);
            // Must come before setContentView, because Android refuses a feature request once
            // content is added.
            loader.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loader.setContentView(new ProgressBar(this));
            // Back and outside touches do not close it; only hideLoader does.
            loader.setCancelable(false);
            if (loader.getWindow() != null) {
                loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Skipped while the activity is finishing, and a call while it already shows does nothing.
        if (!isFinishing() && !loader.isShowing()) {
            loader.show();
        }
    }

    public void hideLoader() {
        // Does nothing when the loader was never built or is already hidden.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public RequestBody getRequestBody(String value) {
        // Null becomes an empty text/plain part, so the field is still sent.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * For example, 1023 gives "1023 B", 1536 gives "1.5 KB" and 5242880 gives "5.0 MB". The
     * decimal mark follows the default locale.
     */
    public String getFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f KB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1f MB", size / (1024f * 1024f));
    }

    public String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes text after the last dot: "a.tar.gz" gives "gz", while "README" and "file." give
        // "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The playing time of a media file as "mm:ss".
     */
    public String getDuration(String path) {
        // Stays 0 when the source cannot be read, which yields "00:00".
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes back as milliseconds in text. A bad number throws
            // NumberFormatException, a RuntimeException that the catch below logs.
            millis = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Release has its own try, so a failure there is only logged and the result is still
            // returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 125000 ms gives "02:05", and 3725000 ms gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A picture kept on the device, or null when it isn't there.
     */
    public Bitmap getFolderImage(String folder, String fileName) {
        File file = getFolderImageFile(folder, fileName);
        // BitmapFactory also returns null when the file exists but cannot be decoded.
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    public File getFolderImageFile(String folder, String fileName) {
        // A null or empty name returns null without touching the disk.
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        File file = new File(folder, fileName);
        return file.exists() ? file : null;
    }

    public void saveImageInFolder(Bitmap bitmap, String folder, String fileName) {
        if (bitmap == null || fileName == null || fileName.isEmpty()) {
            return;
        }
        File dir = new File(folder);
        // An existing folder is fine. If the folder cannot be made, opening the file below fails
        // into the catch.
        dir.mkdirs();
        // Replaces any file of that name with a quality-90 JPEG; the stream closes even on
        // failure.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Date parseServerDate(String dateTimeUtc) throws ParseException {
        // A fresh formatter per call avoids sharing a SimpleDateFormat between callers. The
        // English locale keeps parsing independent of the device language.
        SimpleDateFormat utc = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Throws on text that does not match, including null; every caller catches this and
        // returns "".
        return utc.parse(dateTimeUtc);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Each calendar uses the default time zone, so "same day" means the same local calendar
        // day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The day a message belongs to, for the chat's date dividers: "Today", "Yesterday" or the
     * local date.
     */
    public static String getSectionDateNew(String dateTimeUtc) {
        try {
            Date date = parseServerDate(dateTimeUtc);
            Calendar day = Calendar.getInstance();
            day.setTime(date);
            Calendar today = Calendar.getInstance();
            if (sameDay(day, today)) {
                return "Today";
            }
            // Calendar.add rolls back across a year start, so the first day of a year still finds
            // the previous year's last day.
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(day, today)) {
                return "Yesterday";
            }
            // Days before yesterday, and future days, show as the local day, a short English month
            // and the four-digit year.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A message's local time of day, "hh:mm a".
     */
    public static String getTimeForChatMessage(String dateTimeUtc) {
        try {
            // Formats in the device zone, so a time of 14:05 local gives "02:05 PM".
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(parseServerDate(dateTimeUtc));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The presence line for a user who is offline.
     */
    public static String getLastSeenDateTime(String dateTimeUtc) {
        try {
            String section = getSectionDateNew(dateTimeUtc);
            String time = getTimeForChatMessage(dateTimeUtc);
            // An empty section means the date did not parse, so the line is left blank rather than
            // reading "last seen  at ".
            if (section.isEmpty()) {
                return "";
            }
            // "Today" and "Yesterday" are lowercased to sit mid-sentence, as in "last seen
            // yesterday at 09:15 PM"; a dated section stays as formatted.
            return "last seen " + (section.equals("Today") || section.equals("Yesterday") ? section.toLowerCase(Locale.ENGLISH) : section) + " at " + time;
        } catch (Exception e) {
            return "";
        }
    }
}
