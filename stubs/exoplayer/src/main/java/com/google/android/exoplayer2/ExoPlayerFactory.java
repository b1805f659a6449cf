/*
 * Stand-in for ExoPlayer's ExoPlayerFactory (com.google.android.exoplayer2), which the served
 * ExoPlayer 2.14.2 no longer has. Written from the app's call: newSimpleInstance(Context) hands on
 * to 2.14.2's SimpleExoPlayer.Builder with its defaults.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
