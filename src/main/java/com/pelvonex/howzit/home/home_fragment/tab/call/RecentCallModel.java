/*
 * Holds one recent-call row: a name, a time label kept as free text, and drawable resource ids for
 * the user picture, call status icon and call type icon. It is Serializable so
 * RecentCallSearchFragment.newInstance can place a list of these in a Bundle.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call;

import java.io.Serializable;

public class RecentCallModel implements Serializable {


    /**
     * The only constructor overwrites this empty-string default, so a null name passed in stays
     * null.
     */
    private String name = "";
    private String dateAndTime = "";
    /**
     * These ints are resource ids, stored and returned unchanged.
     */
    private int userImageThumanil ;
    private int callStatusThumbnail;
    private int callTypeThumbnail;

    public RecentCallModel(String name, String dateAndTime, int userImageThumanil, int callStatusThumbnail, int callTypeThumbnail) {
        this.name = name;
        this.dateAndTime = dateAndTime;
        this.userImageThumanil = userImageThumanil;
        this.callStatusThumbnail = callStatusThumbnail;
        this.callTypeThumbnail = callTypeThumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public int getUserImageThumanil() {
        return userImageThumanil;
    }

    public void setUserImageThumanil(int userImageThumanil) {
        this.userImageThumanil = userImageThumanil;
    }

    public int getCallStatusThumbnail() {
        return callStatusThumbnail;
    }

    public void setCallStatusThumbnail(int callStatusThumbnail) {
        this.callStatusThumbnail = callStatusThumbnail;
    }

    public int getCallTypeThumbnail() {
        return callTypeThumbnail;
    }

    public void setCallTypeThumbnail(int callTypeThumbnail) {
        this.callTypeThumbnail = callTypeThumbnail;
    }
}
