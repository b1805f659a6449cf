/*
 * Gson maps the keys file_name, thumbnail and file_url onto these fields, and a missing key leaves
 * its field null. Being Serializable lets ChatGalleryFragment pass a list of these through its
 * arguments Bundle.
 */
package com.pelvonex.howzit.chat.gallery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of a chat image group.
 */
public class ChatImageModel implements Serializable {

    /**
     * PhotoViewFragment receives this name and passes it with the folder path to look up a saved
     * local copy.
     */
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("thumbnail")
    private String fileThumbnail;
    @SerializedName("file_url")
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
