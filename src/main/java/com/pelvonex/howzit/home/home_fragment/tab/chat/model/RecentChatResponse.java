/*
 * Gson envelope for the recent chat list: code, status and message describe the outcome, and data
 * carries the rows that the adapter shows by index.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class RecentChatResponse {

    @Expose
    private int code;
    @Expose
    private String status;
    @Expose
    private String message;
    /**
     * Null when the JSON has no data key, since Gson then leaves the field unset.
     */
    @Expose
    private ArrayList<RecentChatArrayList> data;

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

    public ArrayList<RecentChatArrayList> getData() {
        return data;
    }

    public void setData(ArrayList<RecentChatArrayList> data) {
        this.data = data;
    }
}
