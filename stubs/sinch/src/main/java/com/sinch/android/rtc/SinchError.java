/*
 * Stand-in for the Sinch calling SDK's SinchError (com.sinch.android.rtc), which is not served.
 * Says what went wrong in the stand-in service (a client or push registration without a user id).
 */
package com.sinch.android.rtc;

public class SinchError {

    private final String message;

    public SinchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SinchError: " + message;
    }
}
