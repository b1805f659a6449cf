/*
 * Picks one video source from three intent extras, builds a SimpleExoPlayer around it in onCreate
 * and releases it in onDestroy, so the player lives as long as the screen. The saved file and the
 * remote URL go through the same DefaultDataSourceFactory, which handles both file and network
 * Uris. The back image is wired by the generated binding and just calls onBackPressed.
 */
package com.pelvonex.howzit.chat.video_dialog;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelvonex.howzit.R;

import java.io.File;

/**
 * Plays a chat video: the copy saved as FILE_NAME in FOLDER_NAME when there is one, else the
 * video at URL. Playback starts as soon as the player is ready and ends with the screen.
 */
public class VideoPlayActivity extends AppCompatActivity {

    @BindView(R.id.playerView)
    PlayerView playerView;

    private SimpleExoPlayer exoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("URL");
        String folderName = getIntent().getStringExtra("FOLDER_NAME");
        String fileName = getIntent().getStringExtra("FILE_NAME");
        Uri videoUri = Uri.parse(url);
        // The local copy is used only when both extras are present and the file exists. Otherwise
        // the URL parsed above stays the source, so a missing download still plays from the
        // network.
        if (folderName != null && fileName != null) {
            File file = new File(folderName, fileName);
            if (file.exists()) {
                videoUri = Uri.fromFile(file);
            }
        }
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this);
        playerView.setPlayer(exoPlayer);
        // The user agent sent with network requests is built from the app name string.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getResources().getString(R.string.app_name)));
        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
        exoPlayer.prepare(videoSource);
        exoPlayer.setPlayWhenReady(true);
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset make release run once, and skip it if the player was never
        // built.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
