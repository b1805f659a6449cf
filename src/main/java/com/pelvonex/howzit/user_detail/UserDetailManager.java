/*
 * Each request method reads the access token from the stored user, gets an Api proxy from
 * ServiceGenerator, enqueues the call and returns at once. The reply later reaches the listener,
 * which UserDetailPresenter passes in as itself. The three reply handlers apply the same checks in
 * the same order, status before code, and all share onCallFailure for calls that get no answer.
 */
package com.pelvonex.howzit.user_detail;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.user_detail.block_unblock.model.UserBlockUnBlockResponse;
import com.pelvonex.howzit.user_detail.model.UserDetailResponse;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user detail requests (GetUserInfo, MuteSetting, BlockUnblockUser) and turns each result
 * into exactly one listener callback: a success method, onTokenChangeError (body code 400) or
 * onError.
 */
public class UserDetailManager {

    /**
     * Used to read the stored user's token and the error strings, and kept for as long as this
     * manager lives.
     */
    private Context context;
    private UserDetailCallbackListener.UserDetailManagerCallbackListener managerCallbackListener;

    public UserDetailManager(Context context, UserDetailCallbackListener.UserDetailManagerCallbackListener managerCallbackListener) {
        this.context = context;
        this.managerCallbackListener = managerCallbackListener;
    }

    /**
     * The token is read at call time rather than cached, so a newly stored token is picked up by
     * the next request.
     */
    public void callUserDetailApi(String otherUserId) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<UserDetailResponse> call = api.callGetUserDetailApi(accessToken, otherUserId);
        call.enqueue(new Callback<UserDetailResponse>() {
            @Override
            public void onResponse(Call<UserDetailResponse> call, Response<UserDetailResponse> response) {
                if (response.body() != null) {
                    // Status is checked first. Status "success" with code 400 still reaches
                    // onSuccessUserDetail. Status "error" with code 400 becomes a token change,
                    // and with code 500 it becomes onError carrying the server's message.
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessUserDetail(response.body());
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
            public void onFailure(Call<UserDetailResponse> call, Throwable t) {
                onCallFailure(t);
            }
        });
    }

    /**
     * id and isGroup are sent as given, and this class checks neither.
     */
    public void callMuteUnMuteNotificationApi(String id, String isGroup) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<MuteNotificationResponse> call = api.callMuteUnMuteApi(accessToken, id, isGroup);
        call.enqueue(new Callback<MuteNotificationResponse>() {
            @Override
            public void onResponse(Call<MuteNotificationResponse> call, Response<MuteNotificationResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        // Only this branch differs from the other two methods: here the success
                        // callback is onSuccessMuteUnMuteNotification.
                        managerCallbackListener.onSuccessMuteUnMuteNotification(response.body());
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
            public void onFailure(Call<MuteNotificationResponse> call, Throwable t) {
                onCallFailure(t);
            }
        });
    }

    /**
     * Only the token and the other user's id are sent, and the caller learns the outcome from the
     * response passed to onSuccessBlockUnBlock.
     */
    public void callUserBlockUnBlockApi(String otherUserId) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<UserBlockUnBlockResponse> call = api.callBlockUnBlockApi(accessToken, otherUserId);
        call.enqueue(new Callback<UserBlockUnBlockResponse>() {
            @Override
            public void onResponse(Call<UserBlockUnBlockResponse> call, Response<UserBlockUnBlockResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessBlockUnBlock(response.body());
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
            public void onFailure(Call<UserBlockUnBlockResponse> call, Throwable t) {
                // All three requests share this one failure path, so changing it changes the
                // messages for every user detail call.
                onCallFailure(t);
            }
        });
    }

    /**
     * No answer at all: a failed connection or timeout (IOException) is shown as the server being
     * down, anything else (such as a body that can't be parsed) as the generic message.
     */
    private void onCallFailure(Throwable t) {
        // A reply that takes longer than the 60-second read timeout throws SocketTimeoutException,
        // which is an IOException, so the user sees the server-down text.
        if (t instanceof IOException) {
            managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
        } else {
            managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
        }
    }
}
