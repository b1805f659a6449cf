package com.pelvonex.howzit.filepicker;

import java.util.Locale;

/**
 * Small helpers for the file pickers.
 */
public class Util {

    /**
     * A duration in milliseconds as "mm:ss", with the hours in front when there are any: 65000
     * gives "01:05", 3725000 gives "1:02:05".
     */
    public static String getDurationString(long duration) {
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A size in bytes as B, KB or MB with one decimal: 1536 gives "1.5 KB".
     */
    public static String getSizeString(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024f * 1024f));
    }
}
