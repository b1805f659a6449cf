/*
 * Stand-in for ExoPlayer's ExtractorMediaSource (com.google.android.exoplayer2.source), which the
 * served ExoPlayer 2.14.2 no longer has. Written from the app's call:
 * new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri) hands on to 2.14.2's
 * ProgressiveMediaSource, which plays a single progressive file (here an audio URL).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    public static final class Factory {

        private final ProgressiveMediaSource.Factory progressiveFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            progressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public MediaSource createMediaSource(Uri uri) {
            return progressiveFactory.createMediaSource(MediaItem.fromUri(uri));
        }
    }
}
