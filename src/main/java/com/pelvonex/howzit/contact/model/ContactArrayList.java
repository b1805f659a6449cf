/*
 * Serves both as a parsed reply item and as a list row. id, self_id, other_user_id,
 * other_user_name, avatar and phone map to JSON keys, while itemSelected, added and isGroup are
 * local flags with no @Expose mark. Being Serializable, with only String and boolean fields, a
 * whole instance can travel in an Intent or Bundle extra.
 */
package com.pelvonex.howzit.contact.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A contact that uses the app: a row of contactTable and an item of the GetContacts reply.
 */
public class ContactArrayList implements Serializable {
    @Expose
    private String id;

    @Expose
    @SerializedName("self_id")
    private String selfId;

    @Expose
    @SerializedName("other_user_id")
    private String otherUserId;

    @Expose
    @SerializedName("other_user_name")
    private String otherUserName;

    @Expose
    private String avatar;

    @Expose
    private String phone;

    private boolean itemSelected;

    /**
     * "1" for a group among forwarding targets; a contact is not one.
     */
    private String isGroup = "0";

    private boolean added;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelfId() {
        return selfId;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public boolean getAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
