/*
 * Connects the create-group view to GroupCreateManager. Each request first checks connectivity
 * through the host HomeActivity, then shows the loader and starts the call. The manager's four
 * callbacks come back here because the presenter passes itself as the manager's listener. Each
 * callback forwards its result to the view and then hides the loader, so one shown loader is
 * hidden by whichever outcome arrives.
 */
package com.pelvonex.howzit.contact.group.create;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateResponse;
import com.pelvonex.howzit.contact.group.create.model.group_icon.GroupIconResponse;
import com.pelvonex.howzit.home.HomeActivity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupCreatePresenter implements GroupCreateCallbackListener.CreateGroupManagerListener {

    private GroupCreateCallbackListener.CreateGroupView createGroupView;
    private Context context;
    private GroupCreateManager groupCreateManager;

    public GroupCreatePresenter(Context context, GroupCreateCallbackListener.CreateGroupView createGroupView) {
        this.context = context;
        this.createGroupView = createGroupView;
        this.groupCreateManager = new GroupCreateManager(context, this);

    }

    public void callGroupCreateApi(GroupCreateParameter groupCreateParameter) {
        // The context must be a HomeActivity or this cast throws. When offline the loader is never
        // shown, so the error goes straight to the view and nothing needs hiding.
        if (((HomeActivity) context).isInternetConneted()) {
            createGroupView.onShowLoader();
            groupCreateManager.callGroupCreate(groupCreateParameter);
        } else {
            createGroupView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callGroupIconApi(Map<String, RequestBody> fields, MultipartBody.Part body){
        if (((HomeActivity) context).isInternetConneted()) {
            createGroupView.onShowLoader();
            groupCreateManager.callGroupIconApi(fields, body);
        } else {
            createGroupView.onError("No internet connection");
        }
    }

    @Override
    public void onSuccessCreateGroup(GroupCreateResponse groupCreateResponse) {
        // The view gets the result before the loader is hidden; all four callbacks keep this
        // order.
        createGroupView.onSuccessCreateGroup(groupCreateResponse);
        createGroupView.onHideLoader();
    }

    @Override
    public void onSuccessGroupIcon(GroupIconResponse groupIconResponse) {
        createGroupView.onSuccessGroupIcon(groupIconResponse);
        createGroupView.onHideLoader();
    }

    @Override
    public void onError(String error) {
        createGroupView.onError(error);
        createGroupView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String error) {
        createGroupView.onTokenChangeError(error);
        createGroupView.onHideLoader();
    }


}
