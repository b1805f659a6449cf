/*
 * One element of UserDetailData's group list, holding a single group's image, name and id, mapped
 * from the JSON keys group_image, group_name and group_id.
 */
package com.pelvonex.howzit.user_detail.model;

import com.google.gson.annotations.SerializedName;

public class UserGroupArrayList {

    @SerializedName("group_image")
    private String groupImage;
    @SerializedName("group_name")
    private String groupName;
    /**
     * The id is kept as text, not parsed to a number.
     */
    @SerializedName("group_id")
    private String groupId;

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
