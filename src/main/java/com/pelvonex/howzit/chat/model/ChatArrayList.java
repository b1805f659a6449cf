/*
 * A Gson model whose server fields are all Strings, so ids, read state, sizes and times arrive as
 * text for callers to parse. Fields marked only @Expose use a JSON key spelled like the field, and
 * the others use their @SerializedName key. Any key missing from the JSON leaves its field null.
 * The two boolean flags are the only non-String fields.
 */
package com.pelvonex.howzit.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message as the server sends it (GetMessages and the send calls) and as the socket
 * carries it; the keys are the socket payload's. A date divider row is a ChatArrayList with
 * dateSection set.
 */
public class ChatArrayList {

    @SerializedName("message_id")
    private String messageId;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("receiver_id")
    private String receiverId;
    /**
     * Read state is text rather than a boolean, so callers compare its string value.
     */
    @SerializedName("is_read")
    private String isRead;
    /**
     * Date and time zone are separate strings; this class neither parses nor combines them.
     */
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("time_zone")
    private String timeZone;
    @Expose
    private String message;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("file_type")
    private String fileType;
    /**
     * Size is text as well, so any arithmetic needs parsing first.
     */
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * The thumbnail key here is file_thumbnail, unlike the thumbnail key used by ChatImageModel.
     */
    @SerializedName("file_thumbnail")
    private String thumbUrl;
    @SerializedName("file_name")
    private String fileName;
    @Expose
    private String duration;
    @Expose
    private String extra;
    @SerializedName("display_name")
    private String displayName;

    // Local state only; not part of the server's JSON.
    private boolean selected;

    // Local state only; not part of the server's JSON.
    private boolean dateSection;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getIsRead() {
        // Returns null if the message had no is_read key.
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSelected() {
        // A primitive boolean, so every parsed message starts unselected unless something sets it.
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDateSection() {
        // Defaults to false, so messages parsed from JSON are never divider rows unless code sets
        // this flag.
        return dateSection;
    }

    public void setDateSection(boolean dateSection) {
        this.dateSection = dateSection;
    }
}
