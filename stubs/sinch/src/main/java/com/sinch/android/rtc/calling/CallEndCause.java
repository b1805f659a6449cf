/*
 * Stand-in for the Sinch calling SDK's CallEndCause (com.sinch.android.rtc.calling), which is not
 * served. NONE while the call goes on; HUNG_UP after an answered call; CANCELED when the caller
 * hangs up first; DENIED when the callee declines; NO_ANSWER when nobody answers in 45 s.
 */
package com.sinch.android.rtc.calling;

public enum CallEndCause {
    NONE, HUNG_UP, CANCELED, DENIED, NO_ANSWER
}
