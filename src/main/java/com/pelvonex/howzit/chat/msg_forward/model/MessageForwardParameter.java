/*
 * Maps the five forward-request fields, all held as strings, to the JSON keys named in their
 * @SerializedName marks. Nothing here checks that just one of group_id or receiver_user_id is
 * filled in, because the setters store whatever they are given.
 */
package com.pelvonex.howzit.chat.msg_forward.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of ForwardMessage: chat_id is the message forwarded, message_id the new message's id,
 * and group_id or receiver_user_id the target.
 */
public class MessageForwardParameter {

    /**
     * Kept as text, not a boolean. ContactArrayList uses "1" for a group and "0" otherwise, and
     * this field carries whatever string is set, with no conversion.
     */
    @SerializedName("is_group")
    private String isGroup;
    @SerializedName("chat_id")
    private String chatId;
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("receiver_user_id")
    private String receiverUserId;

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }
}
