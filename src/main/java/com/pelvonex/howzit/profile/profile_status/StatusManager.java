/*
 * Turns one status update into a network request and later into a call on the listener the
 * presenter supplies. The request is enqueued, so the caller is not blocked. Retrofit runs the
 * callback later, on the main thread on Android.
 */
package com.pelvonex.howzit.profile.profile_status;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateParameter;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the new status text and reports each outcome through exactly one listener callback.
 */
class StatusManager {

    private Context context;
    private StatusCallbackListner.StatusManagerCallbackListener statusManagerCallbackListener;

    StatusManager(Context context, StatusCallbackListner.StatusManagerCallbackListener statusManagerCallbackListener) {
        this.context = context;
        this.statusManagerCallbackListener = statusManagerCallbackListener;
    }

    void callUpdateStatusApi(StatusUpdateParameter statusUpdateParameter) {
        // The token is read here rather than in the constructor, so a token stored after this
        // manager was created is the one sent.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        ServiceGenerator.createService(Api.class).callUpdateStatusApi(accessToken, statusUpdateParameter)
                .enqueue(new Callback<StatusUpdateResponse>() {
                    @Override
                    public void onResponse(Call<StatusUpdateResponse> call, Response<StatusUpdateResponse> response) {
                        if (response.body() != null) {
                            // Status is checked before code. A body with status "success" and code
                            // 400 still counts as success. Status "error" with code 400 becomes a
                            // token change, and with code 500 an ordinary error carrying the
                            // server's message.
                            if (response.body().getStatus().equals("success")) {
                                statusManagerCallbackListener.onSuccessUpdateStatus(response.body());
                            } else if (response.body().getCode() == 400) {
                                statusManagerCallbackListener.onTokenChangeError(response.body().getMessage());
                            } else {
                                statusManagerCallbackListener.onError(response.body().getMessage());
                            }
                        } else {
                            // Retrofit leaves body() null for an HTTP error reply, so such a reply
                            // gets the generic message.
                            statusManagerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusUpdateResponse> call, Throwable t) {
                        // A connect timeout after the 30 seconds set in ServiceGenerator arrives
                        // as a SocketTimeoutException, which is an IOException, so it is shown as
                        // the server being down.
                        if (t instanceof IOException) {
                            statusManagerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                        } else {
                            statusManagerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                        }
                    }
                });
    }
}
