package com.pelvonex.howzit.home.home_fragment;

/**
 * operation is 0 for back, mute or an empty selection, and 1 for delete.
 */
public interface HomeRecentChatCallbackListener {

    void onHomeRecentChatOperation(int operation);
}
