/*
 * Sits between the view and AddStoryManager. It checks connectivity, shows the loader and starts
 * the request; on each outcome it hides the loader and forwards the result to the view.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status;

import android.content.Context;

import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.model.GetStoryUpdateResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddStoryPresenter implements AddStoryCallBackListner.AddStatusManagerListener {
    private Context context;
    private AddStoryCallBackListner.AddStatusView addStatusView;
    private AddStoryManager addStoryManager;


    public AddStoryPresenter(Context context, AddStoryCallBackListner.AddStatusView addStatusView) {
        this.context = context;
        this.addStatusView = addStatusView;
        addStoryManager = new AddStoryManager(context, this);
    }

    /**
     * context must be a HomeActivity, or the cast throws ClassCastException. When offline, the
     * view gets an error and no loader is shown, so nothing needs hiding.
     */
    public void callAddStoryApi(Map<String, RequestBody> fields, MultipartBody.Part image) {
        boolean isNetworkConnected = ((HomeActivity) context).isInternetConneted();
        if (isNetworkConnected) {
            addStatusView.onShowLoader();
            addStoryManager.callAddStory(fields, image);
        } else
            addStatusView.onError("No internet connection");
    }

    @Override
    public void onSuccessAddStory(GetStoryUpdateResponse getStoryUpdateResponse) {
        // The loader is hidden before the view reacts, which for the text composer means before it
        // navigates back.
        addStatusView.onHideLoader();
        addStatusView.onSuccessAddStory(getStoryUpdateResponse);
    }

    @Override
    public void onTokenChangeError(String message) {
        addStatusView.onTokenChangeError(message);
        addStatusView.onHideLoader();
    }

    @Override
    public void onError(String message) {
        addStatusView.onError(message);
        addStatusView.onHideLoader();
    }

}
