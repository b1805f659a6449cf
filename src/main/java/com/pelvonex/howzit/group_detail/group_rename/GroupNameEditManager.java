/*
 * Sends a group rename request to the server through an asynchronous Retrofit call and reports the
 * result to the one listener given at construction. The access token is read from the stored user
 * at each call, so a token saved since the manager was built is used. Retrofit calls either
 * onResponse or onFailure once per request, so each request ends in exactly one listener call:
 * onSuccessGroupRename, onTokenChangeError or onError.
 */
package com.pelvonex.howzit.group_detail.group_rename;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameParameter;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupNameEditManager {
    /**
     * Used both to read the stored user and to look up the error strings passed to the listener.
     */
    private Context context;
    private GroupNameEditCallBackListner.GroupNameEditManagerCallbackListener groupNameEditManagerCallbackListener;

    public GroupNameEditManager(Context context,
                                GroupNameEditCallBackListner.GroupNameEditManagerCallbackListener groupNameEditManagerCallbackListener) {
        this.context = context;
        this.groupNameEditManagerCallbackListener = groupNameEditManagerCallbackListener;
    }

    public void callGroupRename(GroupRenameParameter groupRenameParameter) {
        // The token is fetched here, not in the constructor, so each request carries whatever
        // token is stored at send time.
        String authToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<GroupRenameResponse> call = api.callGroupRenameApi(authToken, groupRenameParameter);
        // enqueue returns at once; the outcome arrives later in onResponse or onFailure.
        call.enqueue(new Callback<GroupRenameResponse>() {
            @Override
            public void onResponse(Call<GroupRenameResponse> call, Response<GroupRenameResponse> response) {
                // A "success" status wins even if a code is present. Only a non-success body with
                // code 400 goes to onTokenChangeError; every other body goes to onError with the
                // server's message. A non-2xx reply has no body and gets the generic message.
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        groupNameEditManagerCallbackListener.onSuccessGroupRename(response.body());
                    } else if (response.body().getCode() == 400) {
                        groupNameEditManagerCallbackListener.onTokenChangeError(response.body().getMessage());
                    } else {
                        groupNameEditManagerCallbackListener.onError(response.body().getMessage());
                    }
                } else {
                    groupNameEditManagerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<GroupRenameResponse> call, Throwable t) {
                // An IOException means the request failed at the network level, for example no
                // connection or a timeout, and is reported as server_down. Any other throwable,
                // such as a failure to convert the reply, gets the generic message.
                if (t instanceof IOException)
                    groupNameEditManagerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                else
                    groupNameEditManagerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));

            }
        });
    }
}
