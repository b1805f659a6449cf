/*
 * Sends a reply to a status through the Retrofit Api and turns the asynchronous result into one
 * listener call: onSuccessReply, onTokenChangeError or onError. The access token is read from the
 * stored user on every call rather than cached, so a refreshed token is used on the next request.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.status_view;

import android.content.Context;

import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyParameter;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusViewManager {

    private StatusViewCallbackListner.StatusViewManagerListener statusViewManagerListener;
    private Context context;

    public StatusViewManager(Context context, StatusViewCallbackListner.StatusViewManagerListener statusViewManagerListener) {
        this.context = context;
        this.statusViewManagerListener = statusViewManagerListener;
    }

    public void callStatusReplyApi(ReplyParameter replyParameter) {
        // Needs a stored user in SharedPreference; the token is passed unchanged as the
        // authorization argument.
        String authorization = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api howzitApi = ServiceGenerator.createService(Api.class);
        Call<ReplyResponse> replyResponseCall = howzitApi.callReplyApi(authorization, replyParameter);
        // enqueue runs the request off the calling thread; Retrofit on Android delivers these
        // callbacks on the main thread, so the listener can update views.
        replyResponseCall.enqueue(new Callback<ReplyResponse>() {
            @Override
            public void onResponse(Call<ReplyResponse> call, Response<ReplyResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so HTTP errors take the
                // generic-message branch, not the status checks.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        statusViewManagerListener.onSuccessReply(response.body());

                    } else {
                        // A non-success body with code 400 is treated as a token problem; any
                        // other code passes the server's message to onError.
                        if (response.body().getCode() == 400) {
                            statusViewManagerListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            statusViewManagerListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    statusViewManagerListener.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ReplyResponse> call, Throwable t) {
                // IOException covers connection and timeout problems and gets the network message;
                // anything else, such as a conversion error, gets the generic text.
                if (t instanceof IOException) {
                    statusViewManagerListener.onError("Network down or no internet connection");
                } else {
                    statusViewManagerListener.onError("opps something went wrong");
                }
            }
        });
    }

}
