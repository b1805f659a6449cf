/*
 * Defines the profile-update callbacks. ProfileView adds the BaseInterface members that
 * ProfileFragment overrides, such as onError and the loader methods, to the success and
 * token-error callbacks.
 */
package com.pelvonex.howzit.profile;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.profile.model.ProfileChangeResponse;

public class ProfileCallbackListner {

    public interface ProfileManagerCallbackListener {

        void onSuccessUpdateProfile(ProfileChangeResponse response);

        void onTokenChangeError(String msg);

        void onError(String msg);
    }



    public interface ProfileView extends BaseInterface {

        void onSuccessUpdateProfile(ProfileChangeResponse response);

        void onTokenChangeError(String msg);
    }

}
