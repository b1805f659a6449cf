/*
 * Request body carrying only the group id, which Gson writes under the key group_id.
 */
package com.pelvonex.howzit.group_detail.model;

import com.google.gson.annotations.SerializedName;

public class GroupInfoParameter {

    @SerializedName("group_id")
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
