/*
 * Declares the two callback contracts for forwarding. MessageForwardManager reports outcomes
 * through MessageForwardManagerCallback. MessageForwardView, implemented by
 * MessageForwardActivity, receives success and token-change results plus the BaseInterface
 * members.
 */
package com.pelvonex.howzit.chat.msg_forward;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardResponse;

public class MessageForwardCallbackListener {

    public interface MessageForwardManagerCallback {

        void onSuccessMessageForward(MessageForwardResponse messageForwardResponse);

        void onTokenChangeError(String message);

        void onError(String message);
    }

    public interface MessageForwardView extends BaseInterface {

        void onSuccessMessageForward(MessageForwardResponse messageForwardResponse);

        void onTokenChangeError(String message);
    }
}
