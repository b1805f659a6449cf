/*
 * Reply to the member query. Besides code, status and message it carries data as
 * GroupInfoMemberList entries. AddParticipantActivity reads only data, collecting each memberId to
 * mark contacts already in the group; code and status go unchecked there.
 */
package com.pelvonex.howzit.group_detail.add_participant.model;

import com.google.gson.annotations.Expose;

import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;
import java.util.ArrayList;

/**
 * data lists the group's current members.
 */
public class GroupGetParticipantResponse {

    @Expose
    private int code;
    @Expose
    private String status;
    @Expose
    private String message;
    /**
     * Stays null if the JSON has no data key.
     */
    @Expose
    private ArrayList<GroupInfoMemberList> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<GroupInfoMemberList> getData() {
        return data;
    }

    public void setData(ArrayList<GroupInfoMemberList> data) {
        this.data = data;
    }
}
