/*
 * Sits between the status view and StatusViewManager for sending replies. It checks connectivity,
 * shows the loader, starts the request, and hides the loader again from whichever manager callback
 * arrives. It passes itself to the manager as that manager's listener.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.status_view;

import android.content.Context;

import com.pelvonex.howzit.chat.chat_status_reply.ReplyParameter;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.home.HomeActivity;

public class StatusViewPresenter implements StatusViewCallbackListner.StatusViewManagerListener {

    private Context context;
    private StatusViewCallbackListner.StatusView statusView;
    private StatusViewManager statusViewManager;

    public StatusViewPresenter(Context context, StatusViewCallbackListner.StatusView statusView) {
        this.context = context;
        this.statusView = statusView;
        statusViewManager = new StatusViewManager(context, this);
    }

    public void callStatusReplyApi(ReplyParameter replyParameter) {
        // The context must be a HomeActivity, because it is cast to reach the connectivity check;
        // when offline the loader is never shown, so nothing needs hiding.
        if (((HomeActivity) context).isInternetConneted()) {
            statusView.onShowLoader();
            statusViewManager.callStatusReplyApi(replyParameter);
        } else {
            statusView.onError("No internet connection");
        }
    }

    /**
     * Every callback hides the loader: success hides it before delivering the reply, while the
     * error paths deliver the message first.
     */
    @Override
    public void onSuccessReply(ReplyResponse replyResponse) {
        statusView.onHideLoader();
        statusView.onSuccessReply(replyResponse);
    }

    @Override
    public void onError(String message) {
        statusView.onError(message);
        statusView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String message) {
        statusView.onTokenChangeError(message);
        statusView.onHideLoader();
    }

}
