/*
 * Sends the recent-chat list request and the delete-recent-chat request to the server, and turns
 * each outcome into one call on the listener it was given. Each method reads the stored user's
 * access token, builds the Api service through ServiceGenerator and enqueues the call. It returns
 * at once, and the result arrives later through Retrofit's Callback. Every path (success,
 * server-reported error, empty body or transport failure) ends in exactly one listener call, which
 * lets RecentChatPresenter hide its loader inside each callback. Both methods route outcomes the
 * same way.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecantChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecentChatParameter;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : This class use for call api and then call the call back function
 * according to the response
 */
public class RecentChatManager {


    /**
     * Used to read the stored user and to resolve error strings, including inside the callbacks
     * after the method has returned.
     */
    private Context context;
    /**
     * Receives every outcome; RecentChatPresenter passes itself here.
     */
    private RecentChatCallbackListner.RecentChatManagerCallbackListner recentChatManagerCallbackListner;


    /**
     * Constructor
     *
     * @param context
     * @param recentChatManagerCallbackListner
     */
    RecentChatManager(Context context, RecentChatCallbackListner.RecentChatManagerCallbackListner recentChatManagerCallbackListner) {

        this.context = context;
        this.recentChatManagerCallbackListner = recentChatManagerCallbackListner;
    }


    /**
     * This function uses to call the recent chat api
     */
    void callRecentChatApi() {

        // The token is read on every call, so a token stored after construction is still used.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<RecentChatResponse> call = api.callRecentChatApi(accessToken);
        call.enqueue(new Callback<RecentChatResponse>() {
            @Override
            public void onResponse(Call<RecentChatResponse> call, Response<RecentChatResponse> response) {
                // Retrofit fills the body only for successful HTTP statuses, so a non-2xx reply
                // arrives with a null body and gets the generic message instead of the server's.
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        recentChatManagerCallbackListner.onSuccessRecentChat(response.body());
                    } else {
                        // 400 is the code field inside the response body, not the HTTP status. A
                        // non-success body with code 400 is reported as a token problem, and any
                        // other code passes the server's message on.
                        if (response.body().getCode() == 400) {
                            recentChatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            recentChatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    recentChatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<RecentChatResponse> call, Throwable t) {
                // An IOException, such as no connection or a timeout, is reported as server down;
                // any other throwable gets the generic message.
                if (t instanceof IOException) {
                    recentChatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    recentChatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * This function uses to call the delete recent chat api
     *
     * @param deleteRecentChatParameter
     */
    void callDeleteRecentChatApi(DeleteRecentChatParameter deleteRecentChatParameter) {

        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        // The parameter goes to the Api method together with the token.
        Call<DeleteRecantChatResponse> call = api.callDeleteRecentChat(accessToken, deleteRecentChatParameter);
        call.enqueue(new Callback<DeleteRecantChatResponse>() {
            @Override
            public void onResponse(Call<DeleteRecantChatResponse> call, Response<DeleteRecantChatResponse> response) {
                // Same routing as the recent-chat call; only the success callback differs.
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        recentChatManagerCallbackListner.onSuccessDeleteChat(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            recentChatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            recentChatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    recentChatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<DeleteRecantChatResponse> call, Throwable t) {
                // Same split as the recent-chat failure: network problems map to server down,
                // everything else to the generic message.
                if (t instanceof IOException) {
                    recentChatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    recentChatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
