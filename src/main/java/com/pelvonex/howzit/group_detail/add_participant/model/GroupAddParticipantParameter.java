/*
 * Request body for adding members, written by Gson with the keys group_id and group_member.
 * AddParticipantActivity fills it with its intent's group id and the ticked contacts' ids.
 * setGroupMember stores the list it is given, not a copy.
 */
package com.pelvonex.howzit.group_detail.add_participant.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of AddMemberInGroup: group_member holds the ids of the users to add.
 */
public class GroupAddParticipantParameter {

    @SerializedName("group_id")
    private String groupId;
    @SerializedName("group_member")
    private ArrayList<String> groupMember;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ArrayList<String> getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(ArrayList<String> groupMember) {
        this.groupMember = groupMember;
    }
}
