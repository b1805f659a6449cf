/*
 * Gson model for one recent chat row. Keys in snake case are mapped with @SerializedName; the
 * others use the field name as the JSON key. Every server value is kept as a String, so flags and
 * times reach the screens as text.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the recent chat list: a group (is_group "1", group_id) or a one-to-one chat
 * (receiver_id), with its last message. Serializable because the search screen gets the list
 * in a Bundle.
 */
public class RecentChatArrayList implements Serializable {

    @SerializedName("is_group")
    private String isGroup;
    /**
     * A text flag like is_group, not a boolean; compare it as a string.
     */
    @SerializedName("is_block")
    private String isBlock;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("receiver_id")
    private String receiverId;
    @SerializedName("display_name")
    private String displayName;
    /**
     * The adapter loads this into the row's round avatar.
     */
    @Expose
    private String thumb;
    @Expose
    private String avatar;
    @Expose
    private String filename;
    @Expose
    private String message;
    @SerializedName("message_type")
    private String messageType;
    /**
     * Kept raw; the adapter formats it through BaseActivity.getTimeForChatMessage when binding.
     */
    @SerializedName("date_time")
    private String dateTime;

    // Local state only; not part of the server's JSON.
    private boolean selected;

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(String isBlock) {
        this.isBlock = isBlock;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * The adapter shows the check mark from this value and asks the listener for the opposite
     * value on a tap in selection mode.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
