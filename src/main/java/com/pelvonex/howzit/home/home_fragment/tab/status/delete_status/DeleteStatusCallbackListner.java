/*
 * Holds two callback contracts. DeleteView is implemented by the fragment and also takes its
 * loader and onError methods from BaseInterface. DeleteManagerListener is implemented by the
 * presenter to receive the request's outcome.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.model.DeleteStatusResponse;

public class DeleteStatusCallbackListner {
    public interface DeleteView extends BaseInterface {
        void onSuccessDeleteStatus(DeleteStatusResponse deleteStatusResponse, int position);

        void onTokenChangeError(String message);
    }

    public interface DeleteManagerListener {

        void onSuccessDeleteStatus(DeleteStatusResponse deleteStatusResponse, int position);

        void onError(String message);

        void onTokenChangeError(String message);
    }
}
