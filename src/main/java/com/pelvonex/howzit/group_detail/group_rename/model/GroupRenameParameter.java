/*
 * Request body for renaming a group. Gson writes the two fields as group_id and group_name, and
 * both stay null until set.
 */
package com.pelvonex.howzit.group_detail.group_rename.model;

import com.google.gson.annotations.SerializedName;

public class GroupRenameParameter {

    @SerializedName("group_id")
    private String groupId;
    @SerializedName("group_name")
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
