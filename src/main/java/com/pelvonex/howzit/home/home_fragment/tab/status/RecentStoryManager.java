/*
 * Sends the current-story request and turns its outcome into one of three listener calls.
 * callRecentStory reads the saved user's access token, builds the Api service and queues the call.
 * Retrofit then runs onResponse or onFailure, and each path ends in exactly one listener method.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import android.content.Context;

import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.GetCurrentStoryResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.RecentStatusParameter;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentStoryManager {

    //callback listener
    private RecentStoryCallbackListner.GetCurrentStoryManagerListener currentStoryManagerListener;

    //from activity
    private Context context;

    //constructor of manager
    public RecentStoryManager(Context context, RecentStoryCallbackListner.GetCurrentStoryManagerListener currentStoryManagerListener) {
        this.context = context;
        this.currentStoryManagerListener = currentStoryManagerListener;
    }

    //Recent story api
    public void callRecentStory(RecentStatusParameter parameter)
    {
        //for autherization token
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        Api api = ServiceGenerator.createService(Api.class);

        Call<GetCurrentStoryResponse> getCurrentStoryCall = api.callGetCurrentStoryApi(accessToken,parameter);

        //for call
        getCurrentStoryCall.enqueue(new Callback<GetCurrentStoryResponse>() {
            @Override
            public void onResponse(Call<GetCurrentStoryResponse> call, Response<GetCurrentStoryResponse> response) {

                // A null body covers responses that have no parsed body, such as an error status
                // code, and it becomes the generic error.
                if (response.body() != null) {
                    // A status of "success" in any letter case is checked before the code.
                    // Otherwise code 400 is reported as a token change, and any other code passes
                    // the server message to onError.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        currentStoryManagerListener.onSuccessGetCurrentStory(response.body());

                    } else if (response.body().getCode() == 400) {
                        currentStoryManagerListener.onTokenChangeError(response.body().getMessage());

                    } else {
                        currentStoryManagerListener.onError(response.body().getMessage());
                    }
                } else {
                    currentStoryManagerListener.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<GetCurrentStoryResponse> call, Throwable t) {
                // An IOException means a transport failure such as having no connection. Any other
                // throwable, for example a parsing failure, gets the generic message.
                if (t instanceof IOException) {
                    currentStoryManagerListener.onError("Network down or no internet connection");
                } else {
                    currentStoryManagerListener.onError("opps something went wrong");
                }
            }
        });

    }
}
