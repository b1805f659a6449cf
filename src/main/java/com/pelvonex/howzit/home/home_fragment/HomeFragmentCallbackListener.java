package com.pelvonex.howzit.home.home_fragment;

/**
 * Notified when the home search icon is tapped. tabPosition is the selected tab position.
 */
public interface HomeFragmentCallbackListener {

    void onHomeSearchClicked(int tabPosition);
}
