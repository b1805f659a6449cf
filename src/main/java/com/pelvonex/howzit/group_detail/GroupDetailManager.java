/*
 * Sends group detail requests through Retrofit and turns each reply into one call on the
 * GroupDetailManagerCallbackListener given at construction. Each method reads the saved user's
 * access token, builds an Api service, enqueues the request, and sorts the outcome the same way. A
 * body with status "success" goes to the matching success callback, and a body with code 400 goes
 * to onTokenChangeError. Any other body goes to onError with its message, while a missing body or
 * a transport failure goes to onError with a string resource. Values such as position or
 * updatedName are never sent; the callback captures them and hands them back unchanged.
 */
package com.pelvonex.howzit.group_detail;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.DismissAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveFromGroupParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveGroupResponse;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameParameter;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.group_detail.model.GroupInfoParameter;
import com.pelvonex.howzit.group_detail.model.GroupInfoResponse;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailManager {

    /**
     * Used only to read the stored user and to load error strings.
     */
    private Context context;
    /**
     * Receives every outcome. GroupDetailPresenter passes itself here.
     */
    private GroupDetailCallbackListener.GroupDetailManagerCallbackListener managerCallbackListener;

    public GroupDetailManager(Context context, GroupDetailCallbackListener.GroupDetailManagerCallbackListener managerCallbackListener) {
        this.context = context;
        this.managerCallbackListener = managerCallbackListener;
    }

    /**
     * Fetches group info. The reply carries no extra value, so onSuccessGroupInfo gets only the
     * body.
     */
    public void callGroupInfo(final GroupInfoParameter parameter) {
        // The token is read fresh on each call, so a token replaced after a 400 is used by the
        // next request. This requires a stored user.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        // A new service is built per request. This object caches nothing, so calls from different
        // methods share no request state.
        Api api = ServiceGenerator.createService(Api.class);
        Call<GroupInfoResponse> call = api.callGetGroupInfo(accessToken, parameter);
        // enqueue returns at once. On Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so the listener can touch views.
        call.enqueue(new Callback<GroupInfoResponse>() {
            @Override
            public void onResponse(Call<GroupInfoResponse> call, Response<GroupInfoResponse> response) {
                // Retrofit leaves body null for a non-2xx HTTP code, so an HTTP 500, for example,
                // ends in the generic opps_something_went_wrong message instead of a server
                // message.
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessGroupInfo(response.body());
                    } else {
                        // This is an app-level code in the body, not the HTTP status. For example,
                        // status "failed" with code 400 goes to onTokenChangeError, while code 403
                        // goes to onError with the server's message.
                        if (response.body().getCode() == 400) {
                            managerCallbackListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            managerCallbackListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<GroupInfoResponse> call, Throwable t) {
                // IOException covers network-level failures such as no connection or a timeout,
                // which are shown as server_down. Other throwables, such as a failure to parse the
                // reply, get the generic message.
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * updatedName is not sent by this method. It is handed back to the listener together with the
     * response.
     */
    public void callGroupRename(final GroupRenameParameter parameter, final String updatedName) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        Api api = ServiceGenerator.createService(Api.class);
        Call<GroupRenameResponse> call = api.callGroupRenameApi(accessToken, parameter);
        call.enqueue(new Callback<GroupRenameResponse>() {
            @Override
            public void onResponse(Call<GroupRenameResponse> call, Response<GroupRenameResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        // updatedName comes from the caller, not the response, so the listener
                        // learns the requested name only once the server accepts it.
                        managerCallbackListener.onSuccessGroupRename(response.body(), updatedName);
                    } else {
                        if (response.body().getCode() == 400) {
                            managerCallbackListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            managerCallbackListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<GroupRenameResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * position is the caller's list index for the member. It is only echoed back to
     * onSuccessMakeAdmin, so the listener must treat it as the index at the time of the request.
     */
    public void callAddNEwAdmin(final AddNewAdminParameter parameter, final int position) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        Api api = ServiceGenerator.createService(Api.class);
        Call<AddNewAdminResponse> call = api.callAddNEwAdminApi(accessToken, parameter);
        call.enqueue(new Callback<AddNewAdminResponse>() {
            @Override
            public void onResponse(Call<AddNewAdminResponse> call, Response<AddNewAdminResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessMakeAdmin(response.body(), position);
                    } else {
                        if (response.body().getCode() == 400) {
                            managerCallbackListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            managerCallbackListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<AddNewAdminResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Unlike the other member operations, this passes the group and member ids to the Api directly
     * instead of in a parameter object. position is echoed back as in callAddNEwAdmin.
     */
    public void callDismissAdmin(String groupId, String memberId, final int position) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        Api api = ServiceGenerator.createService(Api.class);
        Call<DismissAdminResponse> call = api.callDismissAdmin(accessToken, groupId, memberId);
        call.enqueue(new Callback<DismissAdminResponse>() {
            @Override
            public void onResponse(Call<DismissAdminResponse> call, Response<DismissAdminResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessDismissAdmin(response.body(), position);
                    } else {
                        if (response.body().getCode() == 400) {
                            managerCallbackListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            managerCallbackListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<DismissAdminResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Same flow as callAddNEwAdmin, with the removed member's position passed back to
     * onSuccessRemoveFromGroup.
     */
    public void callGroupRemoveApi(final RemoveFromGroupParameter parameter, final int position) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();

        Api api = ServiceGenerator.createService(Api.class);
        Call<RemoveGroupResponse> call = api.callRemoveFromGroup(accessToken, parameter);
        call.enqueue(new Callback<RemoveGroupResponse>() {
            @Override
            public void onResponse(Call<RemoveGroupResponse> call, Response<RemoveGroupResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        managerCallbackListener.onSuccessRemoveFromGroup(response.body(), position);
                    } else {
                        if (response.body().getCode() == 400) {
                            managerCallbackListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            managerCallbackListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<RemoveGroupResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Package-private, unlike the other calls. isGroup is forwarded to the Api as a String, and
     * nothing extra is handed back with the success body.
     */
    void callMuteUnMuteNotificationApi(String groupId, String isGroup) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api api = ServiceGenerator.createService(Api.class);
        Call<MuteNotificationResponse> call = api.callMuteUnMuteApi(accessToken, groupId, isGroup);
        call.enqueue(new Callback<MuteNotificationResponse>() {
            @Override
            public void onResponse(Call<MuteNotificationResponse> call, Response<MuteNotificationResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        // No mute state is kept or toggled here, so the listener must take the new
                        // state from this body.
                        managerCallbackListener.onSuccessMuteUnMuteNotification(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            managerCallbackListener.onTokenChangeError(response.body().getMessage());
                        } else {
                            managerCallbackListener.onError(response.body().getMessage());
                        }
                    }
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<MuteNotificationResponse> call, Throwable t) {
                if (t instanceof IOException) {
                    managerCallbackListener.onError(context.getResources().getString(R.string.server_down));
                } else {
                    managerCallbackListener.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
