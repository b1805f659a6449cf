package com.pelvonex.howzit.home.home_fragment.tab.status.status_view;

import android.content.Context;

import com.pelvonex.howzit.chat.chat_status_reply.ReplyParameter;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.home.HomeActivity;

/**
 * Connects the status view to StatusViewManager and switches the loader around the reply request.
 */
public class StatusViewPresenter implements StatusViewCallbackListner.StatusViewManagerListener {

    private Context context;
    private StatusViewCallbackListner.StatusView getCurrentStoryView;
    private StatusViewManager recentStoryManager;

    public StatusViewPresenter(Context context, StatusViewCallbackListner.StatusView getCurrentStoryView) {
        this.context = context;
        this.getCurrentStoryView = getCurrentStoryView;
        recentStoryManager = new StatusViewManager(context, this);
    }

    public void callStatusReplyApi(ReplyParameter replyParameter) {
        // The context must be a HomeActivity, or this cast throws.
        if (((HomeActivity) context).isInternetConneted()) {
            // The loader is shown only when a request is sent. Every listener callback below hides
            // it again.
            getCurrentStoryView.onShowLoader();
            recentStoryManager.callStatusReplyApi(replyParameter);
        } else {
            getCurrentStoryView.onError("No internet connection");
        }
    }

    @Override
    public void onSuccessReply(ReplyResponse replyResponse) {
        getCurrentStoryView.onHideLoader();
        getCurrentStoryView.onSuccessReply(replyResponse);
    }

    @Override
    public void onError(String message) {
        getCurrentStoryView.onError(message);
        getCurrentStoryView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String message) {
        getCurrentStoryView.onTokenChangeError(message);
        getCurrentStoryView.onHideLoader();
    }

}
