/*
 * Holds the data object of the group info reply as Gson maps it. It carries the member list, the
 * three flags, the name and creator fields, two string lists and three icon strings. Each getter
 * returns the stored reference, so callers share the same lists. Any field missing from the JSON
 * stays null.
 */
package com.pelvonex.howzit.group_detail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The data of GetGroupInfo. The flags are "0"/"1" strings; media and media_thumbnail are
 * the URLs of the images sent in the group.
 */
public class GroupInfoData {

    /**
     * Each entry carries member_id, username, is_admin and avatar, the same entry type that
     * GroupGetParticipantResponse uses for its data list.
     */
    @SerializedName("group_member")
    private ArrayList<GroupInfoMemberList> groupMember;
    @SerializedName("is_leave")
    private String isLeave;
    @SerializedName("is_admin")
    private String isAdmin;
    @SerializedName("is_mute")
    private String isMute;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("media_thumbnail")
    private ArrayList<String> mediaThumbnail;
    /**
     * With no SerializedName here, Gson takes the JSON key from the field name, media. The other
     * fields need the annotation because their keys contain underscores.
     */
    @Expose
    private ArrayList<String> media;
    @SerializedName("group_filename")
    private String groupFilename;
    @SerializedName("group_thumbnail")
    private String groupThumbnail;
    @SerializedName("group_img")
    private String groupImg;

    public ArrayList<GroupInfoMemberList> getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(ArrayList<GroupInfoMemberList> groupMember) {
        this.groupMember = groupMember;
    }

    public String getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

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

    public String getGroupFilename() {
        return groupFilename;
    }

    public void setGroupFilename(String groupFilename) {
        this.groupFilename = groupFilename;
    }

    public String getGroupThumbnail() {
        return groupThumbnail;
    }

    public void setGroupThumbnail(String groupThumbnail) {
        this.groupThumbnail = groupThumbnail;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }
}
