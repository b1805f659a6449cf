/*
 * Gson payload of a profile picture upload: avatar, its thumbnail and a filename. avatarThumb maps
 * the snake-case key avatar_thumb, and the other fields use their own names.
 */
package com.pelvonex.howzit.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileChangeData {

    @Expose
    private String avatar;
    /**
     * Maps the snake-case key avatar_thumb.
     */
    @SerializedName("avatar_thumb")
    private String avatarThumb;
    @Expose
    private String filename;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
