/*
 * Stand-in for the Sinch calling SDK's SinchClientListener (com.sinch.android.rtc), which is not
 * served. Told on the main thread when the client has started, has failed to start, or has stopped.
 */
package com.sinch.android.rtc;

public interface SinchClientListener {

    void onClientStarted(SinchClient client);

    void onClientFailed(SinchClient client, SinchError error);

    void onClientStopped(SinchClient client);
}
