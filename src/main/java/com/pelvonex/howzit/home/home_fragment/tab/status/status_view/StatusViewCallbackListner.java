/*
 * Groups two reply callback interfaces, a listener side and a view side, and both receive a
 * ReplyResponse on success.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.status_view;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;

public class StatusViewCallbackListner {


    public interface StatusViewManagerListener {

        void onSuccessReply(ReplyResponse result);

        /**
         * Declared only on the listener; StatusView adds no onError of its own.
         */
        void onError(String error);

        void onTokenChangeError(String error);

    }


    public interface StatusView extends BaseInterface {

        void onSuccessReply(ReplyResponse result);

        void onTokenChangeError(String error);

    }
}
