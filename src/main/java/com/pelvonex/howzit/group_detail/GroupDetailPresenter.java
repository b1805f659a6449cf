/*
 * Mediates between the group detail screen and GroupDetailManager. Each request method checks
 * connectivity, shows the view's loader, and starts the matching network call. Each listener
 * method forwards the manager's outcome to the view and then hides the loader. When offline, the
 * view gets onError with no_internet_connection and no loader is shown. The presenter builds its
 * own manager with itself as listener, so replies to requests it starts come back here.
 */
package com.pelvonex.howzit.group_detail;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.DismissAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveFromGroupParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveGroupResponse;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameParameter;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.group_detail.model.GroupInfoParameter;
import com.pelvonex.howzit.group_detail.model.GroupInfoResponse;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;

public class GroupDetailPresenter implements GroupDetailCallbackListener.GroupDetailManagerCallbackListener {

    private GroupDetailCallbackListener.GroupDetailView groupDetailView;
    /**
     * Must be a HomeActivity, because every request method casts it to check connectivity; any
     * other Context throws ClassCastException.
     */
    private Context context;
    private GroupDetailManager detailManager;

    public GroupDetailPresenter(Context context, GroupDetailCallbackListener.GroupDetailView groupDetailView) {
        this.context = context;
        this.groupDetailView = groupDetailView;
        // Passing this makes the presenter the receiver for all manager callbacks.
        detailManager = new GroupDetailManager(context, this);
    }

    public void callGroupInfo(GroupInfoParameter parameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            // Shown before the request starts. Each success, onError and onTokenChangeError
            // handler below hides it again.
            groupDetailView.onShowLoader();
            detailManager.callGroupInfo(parameter);
        } else {
            groupDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callAddNewAdmin(AddNewAdminParameter parameter, int position) {
        if (((HomeActivity) context).isInternetConneted()) {
            groupDetailView.onShowLoader();
            detailManager.callAddNEwAdmin(parameter, position);
        } else {
            groupDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callDismissAdmin(String groupId, String memberId, int position) {
        if (((HomeActivity) context).isInternetConneted()) {
            groupDetailView.onShowLoader();
            detailManager.callDismissAdmin(groupId, memberId, position);
        } else {
            groupDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callRemoveFromGroup(RemoveFromGroupParameter parameter, int position) {
        if (((HomeActivity) context).isInternetConneted()) {
            groupDetailView.onShowLoader();
            detailManager.callGroupRemoveApi(parameter, position);
        } else {
            groupDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callGroupRename(GroupRenameParameter parameter, String updatedName) {
        if (((HomeActivity) context).isInternetConneted()) {
            groupDetailView.onShowLoader();
            detailManager.callGroupRename(parameter, updatedName);
        } else {
            groupDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callMuteUnMuteApi(String groupId, String isGroup) {
        if (((HomeActivity) context).isInternetConneted()) {
            groupDetailView.onShowLoader();
            detailManager.callMuteUnMuteNotificationApi(groupId, isGroup);
        } else {
            groupDetailView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccessGroupInfo(GroupInfoResponse response) {
        // The view gets the result before the loader is hidden.
        groupDetailView.onSuccessGroupInfo(response);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onSuccessGroupRename(GroupRenameResponse response, String updatedName) {
        groupDetailView.onSuccessGroupRename(response, updatedName);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onSuccessMakeAdmin(AddNewAdminResponse response, int position) {
        // position is the value given to callAddNewAdmin, passed unchanged through the manager so
        // the view can update that member's entry.
        groupDetailView.onSuccessMakeAdmin(response, position);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onSuccessDismissAdmin(DismissAdminResponse response, int position) {
        groupDetailView.onSuccessDismissAdmin(response, position);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onSuccessRemoveFromGroup(RemoveGroupResponse response, int position) {
        groupDetailView.onSuccessRemoveFromGroup(response, position);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onSuccessMuteUnMuteNotification(MuteNotificationResponse response) {
        groupDetailView.onSuccessMuteUnMuteNotification(response);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onError(String message) {
        // Reached for any server message, server_down or generic failure from the manager. Offline
        // errors go straight to the view from the request methods instead.
        groupDetailView.onError(message);
        groupDetailView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String message) {
        // Called when the manager sees code 400 in a reply body. The view decides how to handle
        // the message.
        groupDetailView.onTokenChangeError(message);
        groupDetailView.onHideLoader();
    }
}
