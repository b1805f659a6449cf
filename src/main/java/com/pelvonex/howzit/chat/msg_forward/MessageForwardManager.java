/*
 * Sends one forward request with the stored access token and turns Retrofit's asynchronous reply
 * into exactly one call on the manager callback: success, token change, or error with a message.
 * callMessageForward returns as soon as the call is queued. The outcome arrives later through
 * onResponse or onFailure.
 */
package com.pelvonex.howzit.chat.msg_forward;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardParameter;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageForwardManager {

    private Context context;
    private MessageForwardCallbackListener.MessageForwardManagerCallback managerCallback;

    MessageForwardManager(Context context,
                          MessageForwardCallbackListener.MessageForwardManagerCallback callback) {
        this.context = context;
        this.managerCallback = callback;
    }

    void callMessageForward(MessageForwardParameter messageForwardParameter) {

        // The token is read on each call, so a token saved after a fresh login is used without
        // recreating the manager.
        String token = SharedPreference.getInstance(context).getUser().getAccessToken();

        Call<MessageForwardResponse> messageForwardResponseCall =
                ServiceGenerator.createService(Api.class)
                        .callMessageForward(token, messageForwardParameter);
        messageForwardResponseCall.enqueue(new Callback<MessageForwardResponse>() {
            @Override
            public void onResponse(Call<MessageForwardResponse> call,
                                   Response<MessageForwardResponse> response) {
                // Retrofit leaves the body null for non-2xx replies, so any HTTP error status
                // lands in the generic error branch.
                if (response.body() != null) {
                    // Status is checked first, so a code of 400 counts only when the status is not
                    // success.
                    if (response.body().getStatus().equals("success")) {
                        managerCallback.onSuccessMessageForward(response.body());
                    } else if (response.body().getCode() == 400) {//when token gets changed
                        managerCallback.onTokenChangeError(response.body().getMessage());
                    } else {
                        managerCallback.onError(response.body().getMessage());
                    }
                } else {
                    managerCallback.
                            onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<MessageForwardResponse> call, Throwable t) {
                // IOException covers network failures such as no connection or timeouts, and gets
                // the server-down text. Other throwables, such as a reply that can't be converted,
                // get the generic text.
                if (t instanceof IOException) {
                    managerCallback.
                            onError(context.getResources().getString(R.string.server_down));
                }
                else {
                    managerCallback.
                            onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
