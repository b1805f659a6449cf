/*
 * Gson reply of the mute call: code, status and message give the outcome, and is_mute carries the
 * resulting state.
 */
package com.pelvonex.howzit.notification.mute_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * is_mute is the new state, "1" muted or "0".
 */
public class MuteNotificationResponse {

    @Expose
    private int code;
    @Expose
    private String status;
    @Expose
    private String message;
    /**
     * Kept as text, so check it against "1" or "0" rather than parsing a boolean.
     */
    @SerializedName("is_mute")
    private String isMute;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }
}
