/*
 * One group member as Gson reads it. AddParticipantActivity matches memberId against each
 * contact's other user id. is_admin stays a string, and username and avatar take their JSON keys
 * from the field names.
 */
package com.pelvonex.howzit.group_detail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupInfoMemberList {

    @SerializedName("member_id")
    private String memberId;
    @Expose
    private String username;
    @SerializedName("is_admin")
    private String isAdmin;
    @Expose
    private String avatar;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
