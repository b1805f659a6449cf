/*
 * Checks connectivity through the hosting HomeActivity before asking StatusManager to send the
 * update, so the context must be that activity or the cast throws. Offline, the view gets the
 * no-connection message and no loader is shown. Online, the manager's later callback is what takes
 * the loader down again.
 */
package com.pelvonex.howzit.profile.profile_status;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateParameter;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateResponse;

/**
 * Relays manager results to the status view and hides the loader after each result.
 */
public class StatusPresenter implements StatusCallbackListner.StatusManagerCallbackListener {

    private Context context;
    private StatusCallbackListner.StatusView statusView;
    private StatusManager statusManager;

    public StatusPresenter(Context context, StatusCallbackListner.StatusView statusView) {
        this.context = context;
        this.statusView = statusView;
        // The manager reports back to this presenter, which is why the presenter implements the
        // manager listener.
        this.statusManager = new StatusManager(context, this);
    }

    public void callUpdateStatusApi(StatusUpdateParameter statusUpdateParameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            statusView.onShowLoader();
            statusManager.callUpdateStatusApi(statusUpdateParameter);
        } else {
            statusView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccessUpdateStatus(StatusUpdateResponse response) {
        // The view gets the result before the loader is hidden, and the other two callbacks keep
        // the same order.
        statusView.onSuccessUpdateStatus(response);
        statusView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String msg) {
        statusView.onTokenChangeError(msg);
        statusView.onHideLoader();
    }

    @Override
    public void onError(String msg) {
        statusView.onError(msg);
        statusView.onHideLoader();
    }
}
