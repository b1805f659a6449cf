package com.pelvonex.howzit.home.home_fragment.tab.chat;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecantChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecentChatParameter;

/**
 * Description : In this class we implement RecentChatManagerCallbackListner and calling the method
 * RecentChatManager and implementing manager call back functions
 */
public class RecentChatPresenter implements RecentChatCallbackListner.RecentChatManagerCallbackListner {

    private Context context;
    private RecentChatCallbackListner.RecentChatView recentChatView;
    private RecentChatManager recentChatManager;

    /**
     * Recent Presenter constructor
     *
     * @param context
     * @param recentChatView
     */
    public RecentChatPresenter(Context context, RecentChatCallbackListner.RecentChatView recentChatView) {
        this.context = context;
        this.recentChatView = recentChatView;
        // The presenter passes itself as the listener, so every manager result comes back through
        // the overrides below.
        recentChatManager = new RecentChatManager(context, this);

    }

    /**
     * This function use to check the internet connectivity and then call the Recent chat api
     */
    public void callRecentChatApi() {
        // The context must be a HomeActivity or this cast throws; the same holds for the other two
        // calls.
        if (((HomeActivity) context).isInternetConneted()) {
            // The loader is shown before the request and hidden by whichever callback the manager
            // invokes.
            recentChatView.onShowLoader();
            recentChatManager.callRecentChatApi();
        } else {
            // When offline, no request is made and no loader is shown, so the view's error is
            // called directly.
            recentChatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * This function use to check the internet connectivity and then call the delete Recent chat api
     */
    public void callDeleteRecentChat(DeleteRecentChatParameter deleteRecentChatParameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            recentChatView.onShowLoader();
            recentChatManager.callDeleteRecentChatApi(deleteRecentChatParameter);
        } else {
            recentChatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Calls the recent chat api without showing the loader
     */
    public void callRecentChatWithoutLoaderApi() {
        if (((HomeActivity) context).isInternetConneted()) {
            // No loader is shown here, but the callbacks still call onHideLoader.
            recentChatManager.callRecentChatApi();
        } else {
            recentChatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }
    //region============================================ Recent chat manager call back===============================================================

    /**
     * This function uses in the manager class call for when callRecentChatApi() api calls successfully
     *
     * @param recentChatResponse
     */
    @Override
    public void onSuccessRecentChat(RecentChatResponse recentChatResponse) {
        // The view receives the data before the loader is hidden.
        recentChatView.onSuccessRecentChat(recentChatResponse);
        recentChatView.onHideLoader();
    }


    /**
     * This function uses in the manager class call for when callDeleteRecentChat() api calls successfully
     *
     * @param deleteRecantChatResponse
     */
    @Override
    public void onSuccessDeleteChat(DeleteRecantChatResponse deleteRecantChatResponse) {
        recentChatView.onSuccessDeleteChat(deleteRecantChatResponse);
        recentChatView.onHideLoader();
    }

    /**
     * This function uses in the manager class call for when api response will be 400
     *
     * @param message
     */
    @Override
    public void onTokenChangeError(String message) {
        // Reached when the body code is 400, for both the recent chat and delete calls.
        recentChatView.onTokenChangeError(message);
        recentChatView.onHideLoader();
    }

    /**
     * This function uses in the manager class call for when api response will be error
     *
     * @param message
     */
    @Override
    public void onError(String message) {
        recentChatView.onError(message);
        recentChatView.onHideLoader();
    }

    //endregion
}
