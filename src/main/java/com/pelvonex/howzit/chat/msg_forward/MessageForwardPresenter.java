/*
 * Passes a forward request from the screen to the network layer and routes the reply back. The
 * screen calls callMessageForward, which checks the network, shows the loader and hands the
 * parameter to the manager. The manager then calls back one of three methods here, and each passes
 * the result to the view and hides the loader.
 */
package com.pelvonex.howzit.chat.msg_forward;

import android.content.Context;

import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardParameter;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardResponse;

/**
 * Sits between the forward screen and MessageForwardManager. It checks connectivity, shows and
 * hides the loader, and forwards results.
 */
public class MessageForwardPresenter implements MessageForwardCallbackListener.MessageForwardManagerCallback {

    private Context context;
    private MessageForwardCallbackListener.MessageForwardView messageForwardView;
    private MessageForwardManager messageForwardManager;

    public MessageForwardPresenter(Context context, MessageForwardCallbackListener.MessageForwardView messageForwardView) {
        this.context = context;
        this.messageForwardView = messageForwardView;
        // The manager is given this presenter as its callback, so its results come back through
        // the three overrides below.
        this.messageForwardManager = new MessageForwardManager(context, this);
    }

    public void callMessageForward(MessageForwardParameter messageForwardParameter) {
        // The context is the forward screen, a BaseActivity.
        if (((BaseActivity) context).isInternetConneted()) {
            // The loader is shown before the request, so each callback's onHideLoader closes it.
            messageForwardView.onShowLoader();
            messageForwardManager.callMessageForward(messageForwardParameter);
        } else {
            // The offline path reports an error without showing the loader, so there is nothing to
            // hide.
            messageForwardView.onError("No internet connection");
        }
    }

    @Override
    public void onSuccessMessageForward(MessageForwardResponse messageForwardResponse) {
        // On success the loader is hidden before the response is handed on; the two error paths
        // hide it after.
        messageForwardView.onHideLoader();
        messageForwardView.onSuccessMessageForward(messageForwardResponse);
    }

    @Override
    public void onTokenChangeError(String message) {
        // Passed on separately from onError so the view can handle an expired token differently.
        messageForwardView.onTokenChangeError(message);
        messageForwardView.onHideLoader();
    }

    @Override
    public void onError(String message) {
        messageForwardView.onError(message);
        messageForwardView.onHideLoader();
    }
}
