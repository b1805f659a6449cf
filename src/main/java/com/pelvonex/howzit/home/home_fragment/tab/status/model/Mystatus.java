/*
 * Gson model for the current user's own status entry. Each JSON key is bound to a String field,
 * and the nested detail array becomes a list of StatusArrayList items. Getters and setters only
 * read and write fields, with no checks or conversion, so a key missing from the JSON leaves its
 * field null.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Java serialization of an instance also writes the detail list, which works because ArrayList and
 * StatusArrayList both implement Serializable.
 */
public class Mystatus implements java.io.Serializable {

    @SerializedName("user_id")
    private String userId;
    @Expose
    private String name;
    @SerializedName("current_status_id")
    private String currentStatusId;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("status_text_color")
    private String statusTextColor;
    @SerializedName("status_images")
    private String statusImages;
    @SerializedName("status_type")
    private String statusType;
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a time.
     */
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    private ArrayList<StatusArrayList> detail;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentStatusId() {
        return currentStatusId;
    }

    public void setCurrentStatusId(String currentStatusId) {
        this.currentStatusId = currentStatusId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(String statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public String getStatusImages() {
        return statusImages;
    }

    public void setStatusImages(String statusImages) {
        this.statusImages = statusImages;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this object.
     */
    public ArrayList<StatusArrayList> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<StatusArrayList> detail) {
        this.detail = detail;
    }

}
