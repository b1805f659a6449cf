/*
 * Builds a fixed list of five recent-call entries with no outside source. Each entry picks its
 * images as drawable ids from the three arrays below, and every call returns a new list with the
 * same contents.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call;

import com.pelvonex.howzit.R;

import java.util.ArrayList;

public class RecentCallManager {

    private int[] userImageThumanil = {R.drawable.image_user};
    /**
     * Entries choose a status icon by index 0, 1 or 2, so reordering this array changes which icon
     * each entry shows.
     */
    private int[] callStatusThumbnail = {R.drawable.icon_miss_call,R.drawable.icon_outgoing_call,R.drawable.icon_incoming_call};
    private int[] callTypeThumbnail = {R.drawable.icon_audio_call_orange,R.drawable.icon_vedio_call_orange};

    public ArrayList<RecentCallModel> getRecentCallList(){
        ArrayList<RecentCallModel> recentCallModels = new ArrayList<>();
        // Arguments follow the order of the model constructor's parameters.
        recentCallModels.add(new RecentCallModel("Alex Carter", "Today,10:00 AM", userImageThumanil[0],callStatusThumbnail[0],callTypeThumbnail[1]));
        recentCallModels.add(new RecentCallModel("Jamie Lowell", "Yestarday,11:00 AM", userImageThumanil[0],callStatusThumbnail[1],callTypeThumbnail[0]));
        recentCallModels.add(new RecentCallModel("Morgan Reyes", "Yestarday,09:00 AM", userImageThumanil[0],callStatusThumbnail[1],callTypeThumbnail[0]));
        recentCallModels.add(new RecentCallModel("Taylor Brooks", "Yestarday,09:30 AM", userImageThumanil[0],callStatusThumbnail[0],callTypeThumbnail[1]));
        recentCallModels.add(new RecentCallModel("Casey Dunmore", "Yestarday,08:45 AM", userImageThumanil[0],callStatusThumbnail[2],callTypeThumbnail[0]));
        return recentCallModels;
    }
}
