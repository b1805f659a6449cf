/*
 * Stand-in for the Sinch calling SDK's CallClientListener (com.sinch.android.rtc.calling), which is
 * not served. Told on the main thread when a call to this client's user rings here.
 */
package com.sinch.android.rtc.calling;

public interface CallClientListener {

    void onIncomingCall(CallClient callClient, Call call);
}
