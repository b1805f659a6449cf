/*
 * The Gson body for a delete request; each SerializedName sets the JSON key. Null fields are left
 * out unless the Gson instance is set to serialize nulls.
 */
package com.pelvonex.howzit.chat.delete_dialog;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * delete_type takes DeleteMessageDialog's DELETE_FOR_ME or DELETE_FOR_EVERYONE. message_id is a
 * list, so one request carries one or several ids as a JSON array.
 */
public class DeleteMessageParameter {

    @SerializedName("delete_type")
    private String deleteType;
    @SerializedName("message_id")
    private ArrayList<String> messageId;
    @SerializedName("receiver_user_id")
    private String receiverUserId;
    @SerializedName("group_id")
    private String groupId;

    public String getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(String deleteType) {
        this.deleteType = deleteType;
    }

    public ArrayList<String> getMessageId() {
        return messageId;
    }

    public void setMessageId(ArrayList<String> messageId) {
        this.messageId = messageId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
