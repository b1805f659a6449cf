/*
 * Stand-in for the Sinch calling SDK's SinchClientBuilder (com.sinch.android.rtc), which is not
 * served. Builds a SinchClient for the given local user; the stand-in service needs no keys.
 */
package com.sinch.android.rtc;

import android.content.Context;

public class SinchClientBuilder {

    private Context context;
    private String userId;

    SinchClientBuilder() {
    }

    public SinchClientBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SinchClientBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public SinchClient build() {
        return new SinchClient(context, userId);
    }
}
