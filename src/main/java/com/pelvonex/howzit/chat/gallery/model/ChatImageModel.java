package com.pelvonex.howzit.chat.gallery.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of an image-group message (its JSON keys file_name, thumbnail, file_url).
 * Serializable so that the list travels in ChatGalleryFragment's arguments.
 */
public class ChatImageModel implements Serializable {
    @SerializedName("file_name")
    @Expose
    private String fileName;

    @SerializedName("thumbnail")
    @Expose
    private String fileThumbnail;

    @SerializedName("file_url")
    @Expose
    private String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
