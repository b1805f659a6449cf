/*
 * Gson envelope for the picture upload. ProfileManager checks status for "success" before looking
 * at code, and passes the whole object on when successful.
 */
package com.pelvonex.howzit.profile.model;

import com.google.gson.annotations.Expose;

public class ProfileChangeResponse {

    @Expose
    private int code;
    @Expose
    private String status;
    @Expose
    private String message;
    /**
     * Null when the reply has no data key.
     */
    @Expose
    private ProfileChangeData data;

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

    public ProfileChangeData getData() {
        return data;
    }

    public void setData(ProfileChangeData data) {
        this.data = data;
    }
}
