/*
 * Holds two lists of string IDs that Gson maps to the JSON keys multi_group_id and
 * multi_other_user_id. Each setter keeps the caller's list itself rather than a copy, each getter
 * returns it as stored, and both lists stay null until set.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeleteRecentChatParameter {

    @SerializedName("multi_group_id")
    private ArrayList<String> multiGroupId;

    @SerializedName("multi_other_user_id")
    private ArrayList<String> multiOtherUserId;

    public ArrayList<String> getMultiOtherUserId() {
        return multiOtherUserId;
    }

    public void setMultiOtherUserId(ArrayList<String> multiOtherUserId) {
        this.multiOtherUserId = multiOtherUserId;
    }

    public ArrayList<String> getMultiGroupId() {
        return multiGroupId;
    }

    public void setMultiGroupId(ArrayList<String> multiGroupId) {
        this.multiGroupId = multiGroupId;
    }
}
