/*
 * Sits between the status view and the request manager. It checks connectivity, shows the loader,
 * and starts the request, then for each manager callback hides the loader and passes the result on
 * to the view. It registers itself as the manager's listener when constructed, so one presenter
 * owns one manager.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status;

import android.content.Context;

import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.model.DeleteStatusResponse;

public class DeleteMyStatusPresenter implements DeleteStatusCallbackListner.DeleteManagerListener {

    private DeleteMyStatusManager deleteMyStatusManager;
    private Context context;
    private DeleteStatusCallbackListner.DeleteView deleteView;

    public DeleteMyStatusPresenter(Context context, DeleteStatusCallbackListner.DeleteView deleteView) {
        this.context = context;
        this.deleteView = deleteView;
        deleteMyStatusManager = new DeleteMyStatusManager(context, this);
    }

    public void callDeleteStatusApi(String currentStatusId, int position) {
        // The context is cast to HomeActivity, so this presenter works only when created with that
        // activity as context.
        if (((HomeActivity) context).isInternetConneted()) {
            deleteView.onShowLoader();
            deleteMyStatusManager.callDeleteStatusApi(currentStatusId, position);
        } else {
            // The offline path never shows the loader, so there is nothing to hide here.
            deleteView.onError("No internet connection");
        }
    }

    @Override
    public void onSuccessDeleteStatus(DeleteStatusResponse deleteStatusResponse, int position) {
        deleteView.onHideLoader();
        deleteView.onSuccessDeleteStatus(deleteStatusResponse, position);
    }

    @Override
    public void onError(String message) {
        // For errors the message goes out first and the loader is hidden after it; success hides
        // the loader first.
        deleteView.onError(message);
        deleteView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String message) {
        deleteView.onTokenChangeError(message);
        deleteView.onHideLoader();
    }
}
