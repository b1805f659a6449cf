/*
 * A Gson-mapped reply envelope with the same code, status and message fields as the block reply,
 * plus data, the nested UserDetailData object.
 */
package com.pelvonex.howzit.user_detail.model;

import com.google.gson.annotations.Expose;

public class UserDetailResponse {

    @Expose
    private int code;
    @Expose
    private String status;
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, for example on an error reply, so check it before
     * reading nested fields.
     */
    @Expose
    private UserDetailData data;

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

    public UserDetailData getData() {
        return data;
    }

    public void setData(UserDetailData data) {
        this.data = data;
    }
}
