/*
 * Two callback contracts for chat outcomes. Their methods mirror each other for delete, clear,
 * mute, load, send, reply and the end of loading, so results can be passed from one to the other
 * one by one. ChatManagerCallbackListner is the flat contract and has its own generic onError.
 * ChatView extends BaseInterface and does not declare onError itself. Neither interface holds
 * state or requires any order of calls.
 */
package com.pelvonex.howzit.chat;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageResponse;
import com.pelvonex.howzit.chat.model.ChatResponse;
import com.pelvonex.howzit.chat.model.send_contact.SendContactResponse;
import com.pelvonex.howzit.chat.model.send_file.SendFileResponse;
import com.pelvonex.howzit.chat.model.send_location.SendLocationResponse;
import com.pelvonex.howzit.chat.model.send_message.SendMessageResponse;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;

import java.io.File;

public class ChatCallbackListner {


    /**
     * Callback set for the layer that performs chat operations; each success method receives the
     * parsed response type for one operation.
     */
    public interface ChatManagerCallbackListner {
        void onSuccessDeleteMessage(DeleteMessageResponse response);
        void onSuccessClearChat(DeleteMessageResponse response);
        void onSuccessMuteUnMuteNotification(MuteNotificationResponse response);
        void onSuccessChat(ChatResponse response);
        /**
         * Called instead of onSuccessChat when a chat has no messages; the peer's online flag,
         * last-online time and mute flag arrive as raw strings, not parsed values.
         */
        void onNoConversationFound(String message, String isOnline, String onlineDateTime, String isMute);
        void onError(String error);
        /**
         * Kept separate from onError so a failed delete can be told apart from other request
         * failures.
         */
        void onDeleteError(String error);
        void onSuccessSendChat(SendMessageResponse response);
        void onSuccessSendLocation(SendLocationResponse response);
        void onSuccessSendContact(SendContactResponse response);
        /**
         * The local File is passed with the server response so the caller can match the result to
         * the file it sent; onSuccessSendImage gets the response only.
         */
        void onSuccessSendFile(SendFileResponse response, File file);
        void onSuccessSendImage(SendFileResponse response);
        void onSuccessSendVideoFile(SendFileResponse response, File file);
        void onSuccessChatReply(ReplyResponse response);
        /**
         * hasLoadMore tells the receiver whether another page of messages may still be requested.
         */
        void onLoadingStop(boolean hasLoadMore);
        void onTokenChangeError(String error);
    }

    /**
     * View-side version of the same callbacks; it inherits whatever BaseInterface declares and
     * adds no generic onError of its own.
     */
    public interface ChatView extends BaseInterface {
        void onSuccessDeleteMessage(DeleteMessageResponse response);
        void onSuccessClearChat(DeleteMessageResponse response);
        void onSuccessMuteUnMuteNotification(MuteNotificationResponse response);
        void onSuccessChat(ChatResponse response);
        void onNoConversationFound(String message, String isOnline, String onlineDateTime, String isMute);
        void onDeleteError(String error);
        void onSuccessSendChat(SendMessageResponse response);
        void onSuccessSendContact(SendContactResponse response);
        void onSuccessSendLocation(SendLocationResponse response);
        void onSuccessSendFile(SendFileResponse response, File file);
        void onSuccessSendImage(SendFileResponse response);
        void onSuccessSendVideoFile(SendFileResponse response, File file);
        void onSuccessChatReply(ReplyResponse response);
        void onLoadingStop(boolean hasLoadMore);
        void onTokenChangeError(String error);
    }
}
