/*
 * Gson model of the file send reply, with code, status and message text. Its data field is the
 * stored message in ChatArrayList form. An absent key leaves code at 0 and the other fields null.
 */
package com.pelvonex.howzit.chat.model.send_file;

import com.google.gson.annotations.Expose;

import com.pelvonex.howzit.chat.model.ChatArrayList;

/**
 * data is the stored message with its file URLs.
 */
public class SendFileResponse {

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
    private ChatArrayList data;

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

    public ChatArrayList getData() {
        return data;
    }

    public void setData(ChatArrayList data) {
        this.data = data;
    }
}
