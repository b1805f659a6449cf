/*
 * Sends the group-create request and the group-icon upload through Retrofit, each with the stored
 * user's access token, and reports each outcome to one listener. Both calls are enqueued, so each
 * method returns at once and the result arrives later in onResponse or onFailure. A reply whose
 * status is success goes to the matching success callback. A code of 400 goes to
 * onTokenChangeError, and anything else, including network failures, goes to onError with a
 * message. The create call reads status and code only from a parsed body, while the icon call
 * falls back to ErrorUtils to read them from a failed reply.
 */
package com.pelvonex.howzit.contact.group.create;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateResponse;
import com.pelvonex.howzit.contact.group.create.model.group_icon.GroupIconResponse;
import com.pelvonex.howzit.rest.APIErrors;
import com.pelvonex.howzit.rest.ErrorUtils;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCreateManager {

    /**
     * Receives the results of both calls; set once in the constructor.
     */
    private GroupCreateCallbackListener.CreateGroupManagerListener createGroupManagerListener;
    /**
     * Used to read the saved user and to resolve error strings inside the callbacks.
     */
    private Context context;

    public GroupCreateManager(Context context, GroupCreateCallbackListener.CreateGroupManagerListener createGroupManagerListener) {
        this.context = context;
        this.createGroupManagerListener = createGroupManagerListener;
    }

    public void callGroupCreate(GroupCreateParameter groupCreateParameter) {


        // The token is read on each call rather than stored, so a token saved after construction
        // is the one sent.
        final String bearerToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        ServiceGenerator.createService(Api.class).callGroupCreateApi(bearerToken, groupCreateParameter).enqueue(new Callback<GroupCreateResponse>() {
            @Override
            public void onResponse(Call<GroupCreateResponse> call, Response<GroupCreateResponse> response) {
                // Only the exact lowercase "success" counts here. The icon call below compares
                // ignoring case. A non-2xx status has no body and gets the generic message.
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        createGroupManagerListener.onSuccessCreateGroup(response.body());
                    } else {
                        // A body code of 400 is routed apart from other failures, so the listener
                        // can react to a changed token.
                        if (response.body().getCode() == 400) {
                            createGroupManagerListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            createGroupManagerListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    createGroupManagerListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<GroupCreateResponse> call, Throwable t) {
                // IOException marks a transport failure such as no connection or a timeout; other
                // throwables, such as a body that cannot be converted, get the generic message.
                if(t instanceof IOException){
                    createGroupManagerListener.onError(context.getResources().getString(R.string.server_down));
                }else {
                    createGroupManagerListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });

    }

    public void callGroupIconApi(Map<String, RequestBody> fields, MultipartBody.Part body) {

        final String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        // fields carries the multipart text parts and body carries the file part of the upload.
        ServiceGenerator.createService(Api.class).callGroupIconApi(accessToken, fields, body).enqueue(new Callback<GroupIconResponse>() {
            @Override
            public void onResponse(Call<GroupIconResponse> call, Response<GroupIconResponse> response) {
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    createGroupManagerListener.onSuccessGroupIcon(response.body());
                } else {
                    // Unlike the create call, the error code and message here come from the error
                    // body of a non-2xx reply, else from response.body().
                    APIErrors errors = ErrorUtils.parseError(response);
                    if (errors.getCode() == 400) {
                        createGroupManagerListener.onTokenChangeError(errors.getMessage());
                    } else {
                        createGroupManagerListener.onError(errors.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<GroupIconResponse> call, Throwable t) {
                if(t instanceof IOException){
                    // These messages are literal strings, not string resources, so they are not
                    // localized.
                    createGroupManagerListener.onError("Network down or no internet connection");
                }else {
                    createGroupManagerListener.onError("opps something went wrong");
                }
            }
        });
    }

}
