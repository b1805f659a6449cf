/*
 * Connects the rename view to GroupNameEditManager. A rename request checks connectivity, shows
 * the loader and starts the network call. Each result the manager reports is passed to the view,
 * and then the loader is hidden. The presenter registers itself as the manager's listener in its
 * constructor, so one presenter owns one manager.
 */
package com.pelvonex.howzit.group_detail.group_rename;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameParameter;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.home.HomeActivity;

public class GroupNameEditPresenter implements GroupNameEditCallBackListner.GroupNameEditManagerCallbackListener {
    private Context context;
    private GroupNameEditManager groupNameEditManager;
    private GroupNameEditCallBackListner.GroupNameEditView groupNameEditView;

    public GroupNameEditPresenter(Context context, GroupNameEditCallBackListner.GroupNameEditView groupNameEditView) {
        this.context = context;
        this.groupNameEditView = groupNameEditView;
        groupNameEditManager = new GroupNameEditManager(context, this);
    }

    public void callGroupRename(GroupRenameParameter groupRenameParameter) {
        // The context must be a HomeActivity or this cast throws. When offline, the view gets
        // onError without the loader ever being shown, and no request is sent.
        if (((HomeActivity) context).isInternetConneted()) {
            groupNameEditView.onShowLoader();
            groupNameEditManager.callGroupRename(groupRenameParameter);
        } else
            groupNameEditView.onError(context.getResources().getString(R.string.no_internet_connection));
    }


    @Override
    public void onSuccessGroupRename(GroupRenameResponse groupRenameResponse) {
        // In each callback the view gets the result first and the loader is hidden after it, so
        // the view can act on the result while the loader is still showing.
        groupNameEditView.onSuccessGroupRename(groupRenameResponse);
        groupNameEditView.onHideLoader();
    }

    @Override
    public void onError(String message) {
        groupNameEditView.onError(message);
        groupNameEditView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String message) {
        groupNameEditView.onTokenChangeError(message);
        groupNameEditView.onHideLoader();
    }
}
