/*
 * Request body for creating a group: a name and a list of member ids, written under the keys
 * group_name and group_member.
 */
package com.pelvonex.howzit.contact.group.create.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of GroupCreate: group_member holds the other users' ids.
 */
public class GroupCreateParameter {

    @SerializedName("group_name")
    private String groupName;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show up
     * here.
     */
    @SerializedName("group_member")
    private ArrayList<String> groupMember;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<String> getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(ArrayList<String> groupMember) {
        this.groupMember = groupMember;
    }
}
