/*
 * loadFiles starts the video search. The camera button, when shown, chooses a file path first and
 * then launches the system recorder to write into it. When the recorder returns, onActivityResult
 * turns that file into a VideoFile and hands it to the base class, either as the result or as a
 * new list entry.
 */
package com.pelvonex.howzit.filepicker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.pelvonex.howzit.filepicker.filter.FileFilter;
import com.pelvonex.howzit.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the device's videos and returns the picked ones as a ParcelableArrayList under
 * "ResultPickVideo". With "IsNeedCamera" the camera button records a new video; it is returned at
 * once when "IsTakenAutoSelected" is set, otherwise it is added to the top of the list.
 */
public class VideoPickActivity extends BaseFilePickActivity<VideoFile> {
    /**
     * Identifies the recorder's answer in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_VIDEO = 513;
    /**
     * Set before the recorder starts, because this path is the only link back to the recorded file
     * when the result arrives.
     */
    private String takenVideoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageViewCamera.setVisibility(getIntent().getBooleanExtra("IsNeedCamera", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadFiles() {
        FileFilter.getVideos(this);
    }

    @Override
    protected String getResultKey() {
        return "ResultPickVideo";
    }

    @Override
    protected void onCameraClicked() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The file goes in the app's own Movies folder; mkdirs creates that folder on first use.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + timeStamp + ".mp4");
        file.getParentFile().mkdirs();
        takenVideoPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for the app. The content uri, together
        // with the write grant, lets the recorder app write into this private file.
        Uri uri = FileProvider.getUriForFile(this, "com.pelvonex.howzit.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app can handle video capture, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_TAKE_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed recordings are ignored; the exists check also covers a recorder that
        // reported success without writing the file.
        if (requestCode == REQUEST_CODE_TAKE_VIDEO && resultCode == RESULT_OK && takenVideoPath != null && new File(takenVideoPath).exists()) {
            VideoFile videoFile = FileFilter.toVideoFile(new File(takenVideoPath));
            // With auto-selection the new video is returned alone, and any files picked earlier
            // are ignored. Otherwise it appears unselected at the top of the list.
            if (getIntent().getBooleanExtra("IsTakenAutoSelected", false)) {
                ArrayList<VideoFile> files = new ArrayList<>();
                files.add(videoFile);
                returnFiles(files);
            } else {
                addFile(videoFile);
            }
        }
    }
}
