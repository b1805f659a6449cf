/*
 * Holds one chat reply as read from JSON by Gson: a numeric code, a status and message, the list
 * of chat entries, the group's members, and the other party's last online time and its online,
 * mute and block flags. Each field is reached only through a plain getter and setter with no
 * checks. Any key missing from the JSON therefore stays null.
 */
package com.pelvonex.howzit.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChatResponse {
    /**
     * Kept as a boxed Long, so a reply without this key reads back as null rather than zero.
     */
    @Expose
    private Long code;

    @Expose
    private String status;

    @Expose
    private String message;

    @Expose
    private ArrayList<ChatArrayList> data;

    /**
     * Read from the JSON key group_member. The other snake_case keys below map to camelCase fields
     * the same way.
     */
    @SerializedName("group_member")
    private ArrayList<GroupMemberArrayList> groupMember;

    @SerializedName("online_date_time")
    private String onlineDateTime;

    /**
     * The online, mute and block flags are kept as strings, not booleans, so callers compare their
     * text.
     */
    @SerializedName("is_online")
    private String isOnline;

    @SerializedName("is_mute")
    private String isMute;

    @SerializedName("is_block")
    private String isBlock;



    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public ArrayList<ChatArrayList> getData() {
        return data;
    }

    public void setData(ArrayList<ChatArrayList> data) {
        this.data = data;
    }

    public ArrayList<GroupMemberArrayList> getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(ArrayList<GroupMemberArrayList> groupMember) {
        this.groupMember = groupMember;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOnlineDateTime() {
        return onlineDateTime;
    }

    public void setOnlineDateTime(String onlineDateTime) {
        this.onlineDateTime = onlineDateTime;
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
}
