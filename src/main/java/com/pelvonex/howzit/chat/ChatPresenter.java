/*
 * Sits between a chat screen and ChatManager. Each public call method first asks the hosting
 * HomeActivity whether the device is online. If it is not, the method reports a no-connection
 * message to the view at once. If it is, the method may show the loader and then passes its
 * arguments unchanged to ChatManager. ChatManager is built with this presenter as its listener, so
 * its results come back through the overridden callbacks below, and each callback forwards the
 * result to the same view and hides the loader.
 */
package com.pelvonex.howzit.chat;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyParameter;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageParameter;
import com.pelvonex.howzit.chat.delete_dialog.DeleteMessageResponse;
import com.pelvonex.howzit.chat.model.ChatResponse;
import com.pelvonex.howzit.chat.model.send_contact.SendContactParameter;
import com.pelvonex.howzit.chat.model.send_contact.SendContactResponse;
import com.pelvonex.howzit.chat.model.send_file.SendFileResponse;
import com.pelvonex.howzit.chat.model.send_location.SendLocationResponse;
import com.pelvonex.howzit.chat.model.send_message.SendMessageParameter;
import com.pelvonex.howzit.chat.model.send_message.SendMessageResponse;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatPresenter implements ChatCallbackListner.ChatManagerCallbackListner {

    /**
     * Must be a HomeActivity: every call method casts it to check connectivity, so any other
     * Context fails with a ClassCastException on the first call.
     */
    private Context context;
    private ChatCallbackListner.ChatView chatView;
    private ChatManager chatManager;

    public ChatPresenter(Context context, ChatCallbackListner.ChatView chatView) {
        this.context = context;
        this.chatView = chatView;
        // The manager gets this presenter as its listener, so everything it reports passes through
        // the callbacks below rather than reaching the view directly.
        this.chatManager = new ChatManager(context, this);
    }

    /**
     * No loader is shown for muting, but onSuccessMuteUnMuteNotification still hides the loader
     * when the result arrives.
     */
    public void callMuteUnMuteNotificationApi(String id, String isGroup) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatManager.callMuteUnMuteNotificationApi(id, isGroup);
        } else {
            chatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * isLoader false lets a request, such as fetching a further page, run without the loader;
     * every chat result callback below calls onHideLoader either way.
     */
    public void callGetChatApi(String groupId, String otherUserId, int totalMsg, boolean isLoader) {
        if (((HomeActivity) context).isInternetConneted()) {
            if (isLoader) {
                chatView.onShowLoader();
            }
            // totalMsg is not used here; it is passed straight to ChatManager.
            chatManager.callGetChatApi(groupId, otherUserId, totalMsg);
        } else {
            chatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Unlike the file, video and location uploads, an image upload shows no loader, and its
     * offline message is a literal string rather than the localized resource.
     */
    public void callSendImage(Map<String, RequestBody> partMap, MultipartBody.Part imagePart) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatManager.callSendImageApi(partMap, imagePart);
        } else {
            chatView.onError("No internet connection");
        }
    }

    /**
     * The File travels with the request; the matching callback, onSuccessSendFile, receives a File
     * alongside the server response and passes both to the view.
     */
    public void callSendFileApi(Map<String, RequestBody> partMap, MultipartBody.Part filePart, File file) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatView.onShowLoader();
            chatManager.callSendFileApi(partMap, filePart, file);
        } else {
            chatView.onError("No internet connection");
        }
    }

    /**
     * Sends two multipart parts together, the video and its thumbnail, along with the text fields
     * in partMap, and shows the loader before delegating.
     */
    public void callVideoSendApi(Map<String, RequestBody> partMap, MultipartBody.Part videoPart, MultipartBody.Part thumbPart, File videoFile) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatView.onShowLoader();
            chatManager.callVideoSendApi(partMap, videoPart, thumbPart, videoFile);
        } else {
            chatView.onError("No internet connection");
        }
    }

    /**
     * Deletion shows no loader; the view's hooks for its outcome are onSuccessDeleteMessage and
     * onDeleteError below.
     */
    public void callDeleteMessageApi(DeleteMessageParameter deleteMessageParameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatManager.callDeleteMessageApi(deleteMessageParameter);
        } else {
            chatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Clearing a conversation shows the loader, and its result type is DeleteMessageResponse,
     * delivered through onSuccessClearChat.
     */
    public void callClearChatApi(String otherUserId) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatView.onShowLoader();
            chatManager.callClearChatApi(otherUserId);
        } else {
            chatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callSendMessageApi(SendMessageParameter sendMessageParameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatManager.callSendMessageApi(sendMessageParameter);
        } else {
            chatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    public void callSendContactApi(SendContactParameter sendContactParameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatManager.callSendContactApi(sendContactParameter);
        } else {
            chatView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The location goes up as a multipart image plus the text fields in partMap, with the loader
     * shown first.
     */
    public void callSendLocationApi(Map<String, RequestBody> partMap,
                                    MultipartBody.Part locationImage) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatView.onShowLoader();
            chatManager.callSendLocationApi(partMap, locationImage);
        } else {
            chatView.onError("No internet connection");
        }
    }

    public void callChatReplyApi(ReplyParameter parameter) {
        if (((HomeActivity) context).isInternetConneted()) {
            chatView.onShowLoader();
            chatManager.callChatReplyApi(parameter);
        } else {
            chatView.onError("No internet connection");
        }
    }

    /**
     * Hides the loader and reports hasLoadMore true before handing over the messages, so after
     * every successful fetch the view treats more history as loadable.
     */
    @Override
    public void onSuccessChat(ChatResponse chatResponse) {
        chatView.onHideLoader();
        chatView.onLoadingStop(true);
        chatView.onSuccessChat(chatResponse);
    }

    /**
     * The view learns of the token problem before the loader is hidden.
     */
    @Override
    public void onTokenChangeError(String message) {
        chatView.onTokenChangeError(message);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessSendChat(SendMessageResponse sendMessageResponse) {
        chatView.onSuccessSendChat(sendMessageResponse);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessSendVideoFile(SendFileResponse sendFileResponse, File file) {
        chatView.onSuccessSendVideoFile(sendFileResponse, file);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessSendFile(SendFileResponse sendFileResponse, File file) {
        chatView.onSuccessSendFile(sendFileResponse, file);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessSendImage(SendFileResponse sendFileResponse) {
        chatView.onSuccessSendImage(sendFileResponse);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessSendLocation(SendLocationResponse sendLocationResponse) {
        chatView.onSuccessSendLocation(sendLocationResponse);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessSendContact(SendContactResponse sendContactResponse) {
        chatView.onSuccessSendContact(sendContactResponse);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessChatReply(ReplyResponse replyResponse) {
        chatView.onSuccessChatReply(replyResponse);
        chatView.onHideLoader();
    }

    /**
     * An empty conversation still carries the other user's online flag, last-seen time and mute
     * state; onLoadingStop(false) tells the view no further pages exist.
     */
    @Override
    public void onNoConversationFound(String message, String isOnline, String onlineDateTime, String isMute) {
        chatView.onNoConversationFound(message, isOnline, onlineDateTime, isMute);
        chatView.onLoadingStop(false);
        chatView.onHideLoader();
    }

    /**
     * Failures reported by the manager reach the view the same way as the offline errors raised
     * above, but here the loader is also hidden.
     */
    @Override
    public void onError(String message) {
        chatView.onError(message);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessDeleteMessage(DeleteMessageResponse deleteMessageResponse) {
        chatView.onSuccessDeleteMessage(deleteMessageResponse);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessClearChat(DeleteMessageResponse deleteMessageResponse) {
        chatView.onSuccessClearChat(deleteMessageResponse);
        chatView.onHideLoader();
    }

    @Override
    public void onDeleteError(String error) {
        chatView.onDeleteError(error);
        chatView.onHideLoader();
    }

    /**
     * Lets the manager end paging on its own terms while also hiding the loader.
     */
    @Override
    public void onLoadingStop(boolean hasLoadMore) {
        chatView.onLoadingStop(hasLoadMore);
        chatView.onHideLoader();
    }

    @Override
    public void onSuccessMuteUnMuteNotification(MuteNotificationResponse muteNotificationResponse) {
        chatView.onSuccessMuteUnMuteNotification(muteNotificationResponse);
        chatView.onHideLoader();
    }
}
