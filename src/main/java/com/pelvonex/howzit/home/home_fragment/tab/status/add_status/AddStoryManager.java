/*
 * Sends a new story to the server and reports the outcome through one AddStatusManagerListener.
 * callAddStory reads the stored access token, builds the Api service and enqueues the multipart
 * call asynchronously. Each response is sorted into success, token error or generic error.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status;

import android.content.Context;

import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.model.GetStoryUpdateResponse;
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

public class AddStoryManager {
    private Context context;
    private AddStoryCallBackListner.AddStatusManagerListener addStatusManagerListener;

    public AddStoryManager(Context context, AddStoryCallBackListner.AddStatusManagerListener addStatusManagerListener) {
        this.context = context;
        this.addStatusManagerListener = addStatusManagerListener;
    }

    /**
     * fields holds the named multipart text parts, and image is the file part, which the text
     * composer passes as null. The token is read from the stored user on every call.
     */
    public void callAddStory(Map<String, RequestBody> fields, MultipartBody.Part image) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        Call<GetStoryUpdateResponse> call = apiService.callAddStory(accessToken, fields, image);
        call.enqueue(new Callback<GetStoryUpdateResponse>() {
            @Override
            public void onResponse(Call<GetStoryUpdateResponse> call,
                                   Response<GetStoryUpdateResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so all of those land in the
                // generic error branch below.
                if (response.body() != null) {
                    // A body whose status is not "success" (case-insensitive) goes to ErrorUtils.
                    // Its code 400 is treated as a rejected token, and any other code as a plain
                    // error.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        addStatusManagerListener.onSuccessAddStory(response.body());
                    } else {
                        APIErrors errorResponse = ErrorUtils.parseError(response);
                        if (errorResponse.getCode() == 400)
                            addStatusManagerListener.onTokenChangeError(errorResponse.getMessage());
                        else addStatusManagerListener.onError(errorResponse.getMessage());
                    }
                } else {
                    addStatusManagerListener.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<GetStoryUpdateResponse> call, Throwable t) {
                // IOException covers network-level failures such as no connection or a timeout;
                // other throwables get the generic message.
                if (t instanceof IOException) {
                    addStatusManagerListener.onError("Network down or no internet connection");
                } else {
                    addStatusManagerListener.onError("opps something went wrong");
                }
            }
        });
    }
}
