/*
 * Each of the three request methods first checks connectivity through the hosting HomeActivity, so
 * the context given to the constructor must be that activity or the cast throws
 * ClassCastException. Offline, the view gets the no-connection message at once and the loader is
 * never shown.
 */
package com.pelvonex.howzit.user_detail;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.user_detail.block_unblock.model.UserBlockUnBlockResponse;
import com.pelvonex.howzit.user_detail.model.UserDetailResponse;

/**
 * Sits between the user detail view and UserDetailManager. It shows the loader when a request goes
 * out and hides it after passing the single result on to the view.
 */
public class UserDetailPresenter implements UserDetailCallbackListener.UserDetailManagerCallbackListener {

    private UserDetailCallbackListener.UserDetailView userDetailView;
    private Context context;
    private UserDetailManager userDetailManager;

    /**
     * The manager is built once, with this presenter as its listener. A pending request keeps both
     * the presenter and its view referenced until its callback runs.
     */
    public UserDetailPresenter(Context context, UserDetailCallbackListener.UserDetailView userDetailView) {
        this.context = context;
        this.userDetailView = userDetailView;
        userDetailManager = new UserDetailManager(context, this);
    }

    public void callUserDetailApi(String otherUserId) {
        if (((HomeActivity) context).isInternetConneted()) {
            userDetailView.onShowLoader();
            userDetailManager.callUserDetailApi(otherUserId);
        } else {
            userDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The loader is shown per request, so two requests sent together give two shows and two hides.
     * The first reply to arrive hides the loader while the other request is still pending.
     */
    public void callMuteUnMuteNotificationApi(String id, String isGroup) {
        if (((HomeActivity) context).isInternetConneted()) {
            userDetailView.onShowLoader();
            userDetailManager.callMuteUnMuteNotificationApi(id, isGroup);
        } else {
            userDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callUserBlockUnBlockApi(String otherUserId) {
        if (((HomeActivity) context).isInternetConneted()) {
            userDetailView.onShowLoader();
            userDetailManager.callUserBlockUnBlockApi(otherUserId);
        } else {
            userDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccessUserDetail(UserDetailResponse response) {
        // The result is passed on before the loader is hidden, and all five callbacks keep this
        // order.
        userDetailView.onSuccessUserDetail(response);
        userDetailView.onHideLoader();
    }

    @Override
    public void onSuccessBlockUnBlock(UserBlockUnBlockResponse response) {
        userDetailView.onSuccessBlockUnBlock(response);
        userDetailView.onHideLoader();
    }

    @Override
    public void onSuccessMuteUnMuteNotification(MuteNotificationResponse response) {
        userDetailView.onSuccessMuteUnMuteNotification(response);
        userDetailView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String error) {
        // The token-change message is forwarded unchanged, and deciding what to do about the token
        // is left to the view.
        userDetailView.onTokenChangeError(error);
        userDetailView.onHideLoader();
    }

    @Override
    public void onError(String error) {
        userDetailView.onError(error);
        userDetailView.onHideLoader();
    }
}
