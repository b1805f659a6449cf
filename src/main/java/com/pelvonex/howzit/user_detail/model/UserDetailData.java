/*
 * A Gson-mapped body of a user-detail reply, holding profile strings, the list of shared groups
 * and two lists of media URLs. Fields whose JSON keys use underscores carry @SerializedName, so
 * that for example is_mute fills isMute. The other fields match their JSON key by field name. Any
 * key missing from the JSON leaves its field null, lists included, so callers must null-check
 * before iterating.
 */
package com.pelvonex.howzit.user_detail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The data of GetUserInfo: group lists the groups both users are in; media and
 * media_thumbnail are the URLs of the images the two exchanged.
 */
public class UserDetailData {

    /**
     * Each element is one group entry built from a nested JSON object.
     */
    @Expose
    private ArrayList<UserGroupArrayList> group;
    @Expose
    private String username;
    @Expose
    private String phone;
    @Expose
    private String status;
    /**
     * Kept as the raw string the server sends, not parsed to a boolean, so callers compare text.
     */
    @SerializedName("is_mute")
    private String isMute;
    @SerializedName("is_block")
    private String isBlock;
    @Expose
    private String avatar;
    @SerializedName("avatar_thumbnail")
    private String avatarThumbnail;
    @SerializedName("avatar_file_name")
    private String avatarFileName;
    /**
     * Read from the JSON key media_thumbnail; a separate list from media, and nothing here ties
     * their lengths or order together.
     */
    @SerializedName("media_thumbnail")
    private ArrayList<String> mediaThumbnail;
    @Expose
    private ArrayList<String> media;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it change this
     * object.
     */
    public ArrayList<UserGroupArrayList> getGroup() {
        return group;
    }

    public void setGroup(ArrayList<UserGroupArrayList> group) {
        this.group = group;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(String isBlock) {
        this.isBlock = isBlock;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    /**
     * Like the other list getters, this hands out the live list, which is null when the key was
     * absent.
     */
    public ArrayList<String> getMediaThumbnail() {
        return mediaThumbnail;
    }

    public void setMediaThumbnail(ArrayList<String> mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    public ArrayList<String> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<String> media) {
        this.media = media;
    }
}
