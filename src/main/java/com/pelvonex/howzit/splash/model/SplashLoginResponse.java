/*
 * Holds the UserAuth reply. SplashActivity counts it as a sign-in only when status is exactly
 * "success" and data is present, and it reads neither code nor message.
 */
package com.pelvonex.howzit.splash.model;

import com.google.gson.annotations.Expose;

public class SplashLoginResponse {
    @Expose
    private int code;

    @Expose
    private String status;

    @Expose
    private String message;

    /**
     * Null when the reply carries no data object, which also leads to the not-found dialog.
     */
    @Expose
    private User data;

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

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
