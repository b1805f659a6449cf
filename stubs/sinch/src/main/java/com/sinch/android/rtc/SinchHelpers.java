/*
 * Stand-in for the Sinch calling SDK's SinchHelpers (com.sinch.android.rtc), which is not served.
 * A call push of the stand-in service is a data map holding the key "sinch" (see LocalBackend).
 */
package com.sinch.android.rtc;

import java.util.Map;

public final class SinchHelpers {

    private SinchHelpers() {
    }

    public static boolean isSinchPushPayload(Map payload) {
        return payload != null && payload.get(LocalBackend.PUSH_KEY) != null;
    }
}
