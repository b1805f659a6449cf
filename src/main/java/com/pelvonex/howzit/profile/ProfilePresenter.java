/*
 * Sits between ProfileManager and the profile view: it checks connectivity, shows the loader and
 * starts the upload, then forwards each manager result.
 */
package com.pelvonex.howzit.profile;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.profile.model.ProfileChangeResponse;

import okhttp3.MultipartBody;

/**
 * Relays manager results to the profile view and hides the loader after each result.
 */
public class ProfilePresenter implements ProfileCallbackListner.ProfileManagerCallbackListener {

    private Context context;
    private ProfileCallbackListner.ProfileView profileView;
    private ProfileManager profileManager;

    public ProfilePresenter(Context context, ProfileCallbackListner.ProfileView profileView) {
        this.context = context;
        this.profileView = profileView;
        this.profileManager = new ProfileManager(context, this);
    }

    public void callProfileChangeApi(MultipartBody.Part profileImage) {
        // context must be a HomeActivity, since it is cast here. When offline, only onError runs,
        // so no loader is shown or hidden.
        if (((HomeActivity) context).isInternetConneted()) {
            // The loader is shown before the request, so the hide in each callback below pairs
            // with it.
            profileView.onShowLoader();
            profileManager.callProfileChangeApi(profileImage);
        } else {
            profileView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccessUpdateProfile(ProfileChangeResponse response) {
        // The view gets the result before the loader is hidden.
        profileView.onSuccessUpdateProfile(response);
        profileView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String msg) {
        profileView.onTokenChangeError(msg);
        profileView.onHideLoader();
    }

    @Override
    public void onError(String msg) {
        profileView.onError(msg);
        profileView.onHideLoader();
    }
}
