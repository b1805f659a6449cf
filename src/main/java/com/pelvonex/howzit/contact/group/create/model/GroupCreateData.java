/*
 * Holds the new group's id, read from the group_id key of the create reply's data object, or null
 * if that key is absent.
 */
package com.pelvonex.howzit.contact.group.create.model;

import com.google.gson.annotations.SerializedName;

public class GroupCreateData {

    @SerializedName("group_id")
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
