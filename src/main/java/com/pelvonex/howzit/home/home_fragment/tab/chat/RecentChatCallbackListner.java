/*
 * Holds two callback contracts for recent chats. One is for a data layer reporting errors, loaded
 * lists, deletions and token changes. The other is for the screen, which also takes
 * BaseInterface's members.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecantChatResponse;

public class RecentChatCallbackListner {


    public interface RecentChatManagerCallbackListner {
        void onError(String errorMessage);

        void onSuccessRecentChat(RecentChatResponse response);

        void onSuccessDeleteChat(DeleteRecantChatResponse response);

        /**
         * Called for a token failure rather than a general error, so the receiver can end the
         * session.
         */
        void onTokenChangeError(String message);
    }


    public interface RecentChatView extends BaseInterface {
        void onSuccessRecentChat(RecentChatResponse recentChatResponse);

        void onSuccessDeleteChat(DeleteRecantChatResponse deleteRecantChatResponse);

        void onTokenChangeError(String errorMessage);
    }

}
