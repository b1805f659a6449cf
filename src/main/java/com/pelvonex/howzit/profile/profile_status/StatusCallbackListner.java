/*
 * Holds the two contracts of the status update flow: the manager reports results to the presenter,
 * and the presenter reports to the view, which StatusFragment implements.
 */
package com.pelvonex.howzit.profile.profile_status;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateResponse;

public class StatusCallbackListner {

    public interface StatusManagerCallbackListener {

        void onSuccessUpdateStatus(StatusUpdateResponse response);

        void onTokenChangeError(String msg);

        void onError(String msg);
    }

    /**
     * StatusFragment also implements onShowLoader, onHideLoader and onError alongside these two.
     */
    public interface StatusView extends BaseInterface {

        void onSuccessUpdateStatus(StatusUpdateResponse response);

        void onTokenChangeError(String msg);
    }
}
