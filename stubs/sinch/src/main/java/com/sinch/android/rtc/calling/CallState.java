/*
 * Stand-in for the Sinch calling SDK's CallState (com.sinch.android.rtc.calling), which is not
 * served. INITIATING: placed, not yet ringing; PROGRESSING: ringing at the callee; ESTABLISHED:
 * answered; ENDED.
 */
package com.sinch.android.rtc.calling;

public enum CallState {
    INITIATING, PROGRESSING, ESTABLISHED, ENDED
}
