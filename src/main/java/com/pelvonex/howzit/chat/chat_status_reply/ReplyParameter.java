/*
 * A plain Gson model of a reply request, made of private fields with matching getters and setters.
 * Each SerializedName sets the snake_case JSON key, so the Java names may differ from the keys.
 * Nothing is checked here: every field is a String, stays null until set, and Gson by default
 * leaves null fields out of the body.
 */
package com.pelvonex.howzit.chat.chat_status_reply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of UserReply: reply_id is the message replied to (type 6) or the status (type 7).
 */
public class ReplyParameter {

    @SerializedName("receiver_user_id")
    private String receiverUserId;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("time_zone")
    private String timeZone;
    @SerializedName("reply_id")
    private String replyId;
    /**
     * Has no SerializedName, so under Gson's default naming its JSON key is the field name itself.
     */
    @Expose
    private String comment;
    @SerializedName("group_id")
    private String groupId;

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
