package com.pelvonex.howzit.home.home_fragment;

/**
 * show toggles the header, and count is the selection size as text. noUnblockedGroupSelected controls the
 * delete icon.
 */
public interface HomeRecentChatLongPressCallbackListener {

    void onRecentLongPressClicked(boolean show, String count, boolean noUnblockedGroupSelected);
}
