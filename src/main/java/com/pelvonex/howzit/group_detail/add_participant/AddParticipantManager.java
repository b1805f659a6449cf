/*
 * Sends the two group-participant requests, fetching the current participant list and adding
 * participants, and turns each outcome into one call on the listener given at construction. Both
 * requests read the stored user's access token, build an Api service and enqueue the call. The
 * result arrives later through Retrofit's callback. The success, token-change, error and failure
 * branches are the same in both methods; only the success callback differs.
 */
package com.pelvonex.howzit.group_detail.add_participant;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantParameter;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantResponse;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupGetParticipantResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddParticipantManager {

    /**
     * Used to read the stored user from shared preferences and to resolve the fallback error
     * strings.
     */
    private Context context;
    /**
     * Receives the single outcome of each request: a success result, a token-change error or a
     * plain error message.
     */
    private AddParticipantCallbackListener.AddParticipantManagerCallbackListener managerCallbackListener;

    public AddParticipantManager(Context context, AddParticipantCallbackListener.AddParticipantManagerCallbackListener managerCallbackListener) {
        this.context = context;
        this.managerCallbackListener = managerCallbackListener;
    }


    public void callGetParticipantList(String groupId) {
        // The token is read again on every request, so a token saved to preferences since the last
        // call is used by the next one.
        String authToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        // A fresh service instance is created for each request.
        Api api = ServiceGenerator.createService(Api.class);
        Call<GroupGetParticipantResponse> call = api.callGetParticipantList(authToken,groupId);
        // enqueue runs the request asynchronously, so this method returns before any listener
        // method is called.
        call.enqueue(new Callback<GroupGetParticipantResponse>() {
            @Override
            public void onResponse(Call<GroupGetParticipantResponse> call, Response<GroupGetParticipantResponse> response) {

                // A status of "success" takes priority over any code. Code 400 is reported as a
                // token change, and any other result passes the server message through as an
                // error. A non-2xx reply has no body and gets the generic message.
                if (response.body() != null) {
                    // The comparison is exact and case-sensitive: a status of "Success" would fall
                    // through to the code check.
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessGetParticipant(response.body());
                    } else if (response.body().getCode() == 400) {
                        managerCallbackListener.onTokenChangeError(response.body().getMessage());
                    } else {
                        managerCallbackListener.onError(response.body().getMessage());
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<GroupGetParticipantResponse> call, Throwable t) {
                // An IOException means the request did not complete at the network level, such as
                // no connection or a timeout, and is reported as the server being down. Any other
                // throwable, such as a failure to parse the reply, gets the generic message.
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }


    /**
     * Posts the given parameter object to add participants to a group. Outcomes are routed exactly
     * as in the list request, with success going to onSuccessAddParticipant.
     */
    public void callAddParticipantApi(GroupAddParticipantParameter participantParameter) {

        String authToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<GroupAddParticipantResponse> call = api.callAddParticipantApi(authToken,participantParameter);
        call.enqueue(new Callback<GroupAddParticipantResponse>() {
            @Override
            public void onResponse(Call<GroupAddParticipantResponse> call, Response<GroupAddParticipantResponse> response) {

                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessAddParticipant(response.body());
                    } else if (response.body().getCode() == 400) {
                        managerCallbackListener.onTokenChangeError(response.body().getMessage());
                    } else {
                        managerCallbackListener.onError(response.body().getMessage());
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }

            }

            @Override
            public void onFailure(Call<GroupAddParticipantResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });

    }
}
