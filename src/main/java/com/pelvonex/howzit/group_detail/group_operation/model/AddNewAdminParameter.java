/*
 * Request body naming one member of one group, written by Gson as group_id and member_id. Both are
 * plain strings, and nothing here checks them.
 */
package com.pelvonex.howzit.group_detail.group_operation.model;

import com.google.gson.annotations.SerializedName;

public class AddNewAdminParameter {

    @SerializedName("group_id")
    private String groupId;
    @SerializedName("member_id")
    private String memberId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
