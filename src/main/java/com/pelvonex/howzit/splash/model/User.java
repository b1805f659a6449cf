/*
 * Mirrors the server's user object. @SerializedName maps snake_case keys such as user_id and
 * access_token onto the camelCase fields, while image, thumb, filename, status and phone use their
 * own names as keys.
 */
package com.pelvonex.howzit.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, as UserAuth returns it and SharedPreference keeps it under "user".
 */
public class User {
    /**
     * Every value here, including regionId and phone, is a String, so it is kept exactly as the
     * server formats it.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * StatusManager and UserDetailManager send this value with each request and read it again from
     * the stored user every time. Both report a reply with code 400 as a token change.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    private String image;

    @Expose
    private String thumb;

    @Expose
    private String filename;

    /**
     * Gson leaves a field null when its key is missing from the reply, so callers must allow for
     * null here and in the other fields.
     */
    @Expose
    private String status;

    @Expose
    @SerializedName("region_id")
    private String regionId;

    @Expose
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
