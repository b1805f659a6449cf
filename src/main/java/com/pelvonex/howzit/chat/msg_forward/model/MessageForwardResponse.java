/*
 * Holds the server's reply to a forward request: a numeric code, a status and a message, each read
 * from the JSON key of the same name; code stays 0 when that key is absent.
 */
package com.pelvonex.howzit.chat.msg_forward.model;

import com.google.gson.annotations.Expose;

public class MessageForwardResponse {

    @Expose
    private int code;
    @Expose
    private String status;
    @Expose
    private String message;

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
}
