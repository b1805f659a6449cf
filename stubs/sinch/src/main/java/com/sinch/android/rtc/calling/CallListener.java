/*
 * Stand-in for the Sinch calling SDK's CallListener (com.sinch.android.rtc.calling), which is not
 * served. Told on the main thread as one side of a call rings, is answered and ends.
 */
package com.sinch.android.rtc.calling;

public interface CallListener {

    void onCallProgressing(Call call);

    void onCallEstablished(Call call);

    void onCallEnded(Call call);
}
