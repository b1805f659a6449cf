/*
 * Stand-in for the Sinch calling SDK's entry point (com.sinch.android.rtc.Sinch), which is not
 * served. Part of a plain in-process calling service (see LocalBackend): no network, no media.
 * getSinchClientBuilder() makes a SinchClient for one user; getManagedPush(context, userId) gives
 * that user's call-push registration.
 */
package com.sinch.android.rtc;

import android.content.Context;

public final class Sinch {

    private Sinch() {
    }

    public static SinchClientBuilder getSinchClientBuilder() {
        return new SinchClientBuilder();
    }

    public static ManagedPush getManagedPush(Context context, String userId) {
        return new ManagedPush(userId);
    }
}
