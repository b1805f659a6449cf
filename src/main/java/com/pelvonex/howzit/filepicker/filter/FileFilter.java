/*
 * getFiles and getVideos both go through load, which starts a thread that walks down from the
 * external storage root. The walk collects matching files into Directory objects, kept in a map
 * keyed by absolute folder path. When the walk ends, a Handler on the main looper posts the map's
 * values to the callback, so onResult can touch views. Videos are built by toVideoFile, which also
 * reads their duration; other matches become NormalFile.
 */
package com.pelvonex.howzit.filepicker.filter;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.pelvonex.howzit.filepicker.filter.callback.FilterResultCallback;
import com.pelvonex.howzit.filepicker.filter.entity.BaseFile;
import com.pelvonex.howzit.filepicker.filter.entity.Directory;
import com.pelvonex.howzit.filepicker.filter.entity.NormalFile;
import com.pelvonex.howzit.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the device's files by suffix. The shared storage is walked on a background thread
 * (hidden folders skipped) and the files are handed to the callback on the main thread, grouped
 * by the folder they lie in.
 */
public class FileFilter {

    /**
     * hasSuffix adds the dot and compares case-insensitively.
     */
    private static final String[] VIDEO_SUFFIX = {"mp4", "3gp", "mkv", "webm", "mov", "avi"};

    public static void getFiles(final FilterResultCallback<NormalFile> callback, final String[] suffix) {
        load(callback, suffix, false);
    }

    public static void getVideos(final FilterResultCallback<VideoFile> callback) {
        load(callback, VIDEO_SUFFIX, true);
    }

    private static <T extends BaseFile> void load(final FilterResultCallback<T> callback, final String[] suffix, final boolean isVideo) {
        // Created on the calling thread but bound to the main looper, so the post lands on the
        // main thread whichever thread called load.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // LinkedHashMap keeps folders in the order their first match was found, and that
                // order becomes the spinner's order.
                final Map<String, Directory<T>> directories = new LinkedHashMap<>();
                walk(Environment.getExternalStorageDirectory(), suffix, isVideo, directories);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Copied into a list; a walk that finds nothing still calls back, with an
                        // empty list.
                        callback.onResult(new ArrayList<>(directories.values()));
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseFile> void walk(File folder, String[] suffix, boolean isVideo, Map<String, Directory<T>> directories) {
        // listFiles gives null for a folder that cannot be read, which ends this branch without an
        // error.
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                // The recursion is depth first: each subfolder is finished before its next sibling
                // is looked at.
                walk(child, suffix, isVideo, directories);
            } else if (hasSuffix(child.getName(), suffix)) {
                // The cast below holds because isVideo is true only from getVideos, whose T is
                // VideoFile, and false only from getFiles, whose T is NormalFile.
                BaseFile file = isVideo ? toVideoFile(child) : new NormalFile();
                file.setName(child.getName());
                file.setPath(child.getAbsolutePath());
                file.setSize(child.length());
                // A directory is keyed by its full path but named by its last segment, so two
                // different folders called Download appear as two entries with the same label.
                file.setBucketName(folder.getName());
                Directory<T> directory = directories.get(folder.getAbsolutePath());
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setName(folder.getName());
                    directory.setPath(folder.getAbsolutePath());
                    directories.put(folder.getAbsolutePath(), directory);
                }
                directory.addFile((T) file);
            }
        }
    }

    private static boolean hasSuffix(String name, String[] suffix) {
        // Case-insensitive and anchored at a dot: "Report.PDF" matches "pdf", but "mypdf" does
        // not. An empty suffix array matches nothing.
        String lower = name.toLowerCase(Locale.US);
        for (String s : suffix) {
            if (lower.endsWith("." + s.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A VideoFile for the file, with its duration read from the file itself (0 when unreadable).
     */
    public static VideoFile toVideoFile(File file) {
        VideoFile videoFile = new VideoFile();
        videoFile.setName(file.getName());
        videoFile.setPath(file.getAbsolutePath());
        videoFile.setSize(file.length());
        videoFile.setBucketName(file.getParentFile().getName());
        // An unreadable file throws in setDataSource. The catch leaves the duration at 0, and
        // release runs in finally either way, with any failure it raises ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                // The metadata value is milliseconds as text, e.g. "65000".
                videoFile.setDuration(Long.parseLong(duration));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return videoFile;
    }
}
