package com.pelvonex.howzit.profile.profile_status.model;

import com.google.gson.annotations.Expose;

/**
 * Body of UpdateUserStatus: the user's new about text.
 */
public class StatusUpdateParameter {

    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
