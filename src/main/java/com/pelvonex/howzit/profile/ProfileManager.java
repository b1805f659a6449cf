/*
 * Reads the access token from the stored user and sends the image through Retrofit asynchronously.
 * The reply is then sorted into one callback. A body whose status is "success" counts as success
 * even when its code is 400. Another body with code 400 counts as a token error, and any other
 * body passes on its own message. A missing body or a failed call gets a local string instead.
 */
package com.pelvonex.howzit.profile;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.profile.model.ProfileChangeResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the new profile picture and reports each outcome through exactly one listener callback.
 */
class ProfileManager {

    private Context context;
    private ProfileCallbackListner.ProfileManagerCallbackListener profileManagerCallbackListener;

    ProfileManager(Context context, ProfileCallbackListner.ProfileManagerCallbackListener profileManagerCallbackListener) {
        this.context = context;
        this.profileManagerCallbackListener = profileManagerCallbackListener;
    }

    void callProfileChangeApi(MultipartBody.Part profileImage) {
        // The token is read on each call, so a newly saved login is used.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        ServiceGenerator.createService(Api.class).callProfileChangeApi(accessToken, profileImage)
                .enqueue(new Callback<ProfileChangeResponse>() {
                    @Override
                    public void onResponse(Call<ProfileChangeResponse> call, Response<ProfileChangeResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equals("success")) {
                                profileManagerCallbackListener.onSuccessUpdateProfile(response.body());
                            } else if (response.body().getCode() == 400) {
                                profileManagerCallbackListener.onTokenChangeError(response.body().getMessage());
                            } else {
                                profileManagerCallbackListener.onError(response.body().getMessage());
                            }
                        } else {
                            // No parsed body (for example an HTTP error response) gets the generic
                            // text, since there is no server message to show.
                            profileManagerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProfileChangeResponse> call, Throwable t) {
                        // IOException covers network and connection failures, which get the
                        // server_down text; any other throwable gets the generic text.
                        if (t instanceof IOException) {
                            profileManagerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                        } else {
                            profileManagerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                        }
                    }
                });
    }
}
