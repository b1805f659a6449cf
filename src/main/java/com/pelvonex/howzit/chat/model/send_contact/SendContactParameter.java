/*
 * Request body for sending a contact card, which Gson turns into JSON under the annotated keys.
 * With Gson's default settings a null field is left out of the JSON, so an unset group_id or
 * receiver_user_id is not sent at all.
 */
package com.pelvonex.howzit.chat.model.send_contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of SendContactNumber: message carries the phone number and name the contact's name.
 */
public class SendContactParameter {

    /**
     * Sent under message_id; the class takes whatever value the caller sets.
     */
    @SerializedName("message_id")
    private String messageId;
    @Expose
    private String message;
    @Expose
    private String name;
    /**
     * Date and time zone are plain strings, and no formatting happens here, so the caller decides
     * the format.
     */
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("message_type")
    private String messageType;
    /**
     * Both target keys exist in the body; the class itself does not check that one of them is set.
     */
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("receiver_user_id")
    private String receiverUserId;
    @SerializedName("time_zone")
    private String timeZone;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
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

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
