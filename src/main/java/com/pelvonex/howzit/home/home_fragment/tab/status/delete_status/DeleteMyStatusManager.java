/*
 * Sends a delete request for one of the signed-in user's statuses and turns the reply into one of
 * the listener's three callbacks. Each call reads the access token from shared preferences, builds
 * an Api service and enqueues the request, so the outcome arrives later on the Retrofit callback.
 * A reply whose status is "success" reaches onSuccessDeleteStatus. A parsed error code of 400
 * reaches onTokenChangeError, and anything else reaches onError with a message.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.model.DeleteStatusResponse;
import com.pelvonex.howzit.rest.APIErrors;
import com.pelvonex.howzit.rest.ErrorUtils;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteMyStatusManager {

    private Context context;
    private DeleteStatusCallbackListner.DeleteManagerListener deleteManagerListener;

    public DeleteMyStatusManager(Context context, DeleteStatusCallbackListner.DeleteManagerListener deleteManagerListener) {
        this.context = context;
        this.deleteManagerListener = deleteManagerListener;
    }

    /**
     * The position plays no part in the request; it is handed back unchanged on success so the
     * caller knows which row to remove.
     */
    public void callDeleteStatusApi(String currentStatusId, final int position) {
        // A stored user is required here, since getUser() is dereferenced at once. The token goes
        // in as the first argument of the API call.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<DeleteStatusResponse> deleteStatusResponseCall = api.callDeleteStatusApi(accessToken, currentStatusId);
        deleteStatusResponseCall.enqueue(new Callback<DeleteStatusResponse>() {
            @Override
            public void onResponse(Call<DeleteStatusResponse> call, Response<DeleteStatusResponse> response) {
                // A null body, as Retrofit gives for non-2xx replies, has its code read from the
                // error body: 400 logs out, anything else gets the generic message.
                if (response.body() != null) {
                    // The status is compared ignoring case, so "Success" or "SUCCESS" also counts
                    // as a deletion.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        deleteManagerListener.onSuccessDeleteStatus(response.body(), position);
                    } else {
                        // A body that arrived but did not report success is still run through
                        // ErrorUtils, and the server's own message is forwarded in either case.
                        APIErrors apiErrors = ErrorUtils.parseError(response);
                        if (apiErrors.getCode() == 400) {
                            deleteManagerListener.onTokenChangeError(apiErrors.getMessage());
                        } else {
                            deleteManagerListener.onError(apiErrors.getMessage());
                        }
                    }

                } else {
                    APIErrors apiErrors = ErrorUtils.parseError(response);
                    if (apiErrors.getCode() == 400) {
                        deleteManagerListener.onTokenChangeError(apiErrors.getMessage());
                    } else {
                        // Unlike the branch above, a non-400 reply with no body shows the app's
                        // generic string instead of the parsed message.
                        deleteManagerListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteStatusResponse> call, Throwable t) {
                // Retrofit reports network problems, such as a failed connection or a timeout, as
                // IOException; these show the server-down text, and every other throwable gets the
                // generic text.
                if (t instanceof IOException) {
                    deleteManagerListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    deleteManagerListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }

            }
        });
    }
}
