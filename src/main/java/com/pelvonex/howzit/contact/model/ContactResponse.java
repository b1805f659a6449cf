/*
 * Reply to a contact request: code, status and message, plus data, the list of ContactArrayList
 * items in the order the reply gives them. data is null when its key is missing, and getData
 * returns the stored list, not a copy.
 */
package com.pelvonex.howzit.contact.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ContactResponse {
    @Expose
    private int code;

    @Expose
    private String status;

    @Expose
    private String message;

    @Expose
    private ArrayList<ContactArrayList> data;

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

    public ArrayList<ContactArrayList> getData() {
        return data;
    }

    public void setData(ArrayList<ContactArrayList> data) {
        this.data = data;
    }
}
