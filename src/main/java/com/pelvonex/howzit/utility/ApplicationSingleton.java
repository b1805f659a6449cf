package com.pelvonex.howzit.utility;

import com.pelvonex.howzit.home.home_fragment.HomeFragmentCallbackListener;
import com.pelvonex.howzit.home.home_fragment.HomeRecentChatCallbackListener;
import com.pelvonex.howzit.home.home_fragment.HomeRecentChatLongPressCallbackListener;

/**
 * Holds the listeners HomeFragment and its tab fragments hand to each other. Each slot keeps only
 * the listener set last.
 */
public class ApplicationSingleton {

    private static ApplicationSingleton instance;

    private HomeRecentChatLongPressCallbackListener longPressCallbackListener;
    private HomeFragmentCallbackListener homeFragmentCallbackListener;
    private HomeRecentChatCallbackListener deleteRecentChatCallBackListener;

    private ApplicationSingleton() {
    }

    public static synchronized ApplicationSingleton getInstance() {
        if (instance == null)
            instance = new ApplicationSingleton();
        return instance;
    }

    /**
     * Set by HomeFragment; the recent-chat tab reports its selection count through it.
     */
    public HomeRecentChatLongPressCallbackListener getLongPressCallbackListener() {
        return longPressCallbackListener;
    }

    public void setLongPressCallbackListener(HomeRecentChatLongPressCallbackListener longPressCallbackListener) {
        this.longPressCallbackListener = longPressCallbackListener;
    }

    /**
     * Set by the open tab fragment; HomeFragment's search button calls it.
     */
    public HomeFragmentCallbackListener getHomeFragmentCallbackListener() {
        return homeFragmentCallbackListener;
    }

    public void setHomeFragmentCallbackListener(HomeFragmentCallbackListener homeFragmentCallbackListener) {
        this.homeFragmentCallbackListener = homeFragmentCallbackListener;
    }

    /**
     * Set by the recent-chat tab; HomeFragment's selection bar sends its operations to it.
     */
    public HomeRecentChatCallbackListener getDeleteRecentChatCallBackListener() {
        return deleteRecentChatCallBackListener;
    }

    public void setDeleteRecentChatCallBackListener(HomeRecentChatCallbackListener deleteRecentChatCallBackListener) {
        this.deleteRecentChatCallBackListener = deleteRecentChatCallBackListener;
    }
}
