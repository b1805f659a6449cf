/*
 * Gson body holding one value, written under the key other_user_ids as a single string rather than
 * an array.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.model;

import com.google.gson.annotations.SerializedName;

public class RecentStatusParameter {

    @SerializedName("other_user_ids")
    private String otherUserIds;

    public String getOtherUserIds() {
        return otherUserIds;
    }

    public void setOtherUserIds(String otherUserIds) {
        this.otherUserIds = otherUserIds;
    }

}
