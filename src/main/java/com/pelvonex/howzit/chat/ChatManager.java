/*
 * Sends chat requests to the server and turns each reply into a call on one listener. The requests
 * cover loading a page of a conversation, sending text, contacts, locations, images, videos and
 * files, replying, deleting a message, clearing a chat and muting notifications. A caller builds
 * an instance with a Context and the listener, then may call the methods in any order. Each method
 * reads the access token again, enqueues one Retrofit call and returns without waiting. Nothing is
 * returned or stored here, so results reach the caller only through the listener. Calls share no
 * state beyond the two fields, so overlapping requests can finish in any order.
 */
package com.pelvonex.howzit.chat;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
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
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the chat server calls. Each method reads the stored access token, enqueues one Retrofit
 * call and returns at once. The outcome reaches the listener later, through exactly one of its
 * callbacks. Every call follows the same order: the success status first, then body code 400 as a
 * token change, then the server's own message as an error.
 */
public class ChatManager {
    /**
     * Receives every outcome. In each enqueued call, every branch of onResponse and onFailure
     * invokes one method on this listener, so a request that completes produces one listener call.
     */
    private ChatCallbackListner.ChatManagerCallbackListner chatManagerCallbackListner;
    /**
     * Used for two things: finding the stored user through SharedPreference, and resolving the
     * string resources used as error text. The callbacks use it after the method that enqueued
     * them has already returned.
     */
    private Context context;

    /**
     * Package-private, so only classes in the chat package can create one. Neither argument is
     * checked here; a null listener would only throw once a response arrives.
     */
    ChatManager(Context context, ChatCallbackListner.ChatManagerCallbackListner chatManagerCallbackListner) {
        this.context = context;
        this.chatManagerCallbackListner = chatManagerCallbackListner;
    }

    /**
     * Method used to call get chat api.
     *
     * @param groupId     id of the group, or "" in a one-to-one chat
     * @param otherUserId id of other user, or "" in a group chat
     * @param totalMsg    number of messages already loaded
     */
    void callGetChatApi(String groupId, String otherUserId, final int totalMsg) {
        // The token is read when the call is made rather than cached in a field, so a token saved
        // after this object was created is the one sent.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        // The Api instance is local and serves only this one request.
        Api apiService = ServiceGenerator.createService(Api.class);
        // The count of loaded messages is sent as text, for example 20 becomes "20". The two ids
        // are passed through unchanged.
        Call<ChatResponse> chatResponseCall = apiService.callGetChatApi(accessToken, groupId, otherUserId, "" + totalMsg);
        // enqueue returns at once, and the callback below runs when the request completes. It
        // reads totalMsg, which is why that parameter is final.
        chatResponseCall.enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {
                if (response.body() != null) {
                    // An exact, case-sensitive match, so "Success" would fall through to the
                    // failure branches. Several other methods here use equalsIgnoreCase instead.
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessChat(response.body());
                    } else {
                        // The 400 checked here is the code field inside the response body, not the
                        // HTTP status. A non-2xx HTTP status gives a null body and reaches the
                        // generic error below instead.
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            // A "Not Found" message in any letter case counts as an empty result.
                            // The code tells the two empty cases apart by how many messages the
                            // caller already holds.
                            if (response.body().getMessage().equalsIgnoreCase("Not Found")) {
                                // Worked example: with totalMsg 20, "Not Found" means no further
                                // page exists, so loading just stops. With totalMsg 0 the
                                // conversation itself is empty, and the else branch passes on the
                                // online flag, online date-time and mute state from the reply so
                                // they can still be shown.
                                if (totalMsg > 0) {
                                    chatManagerCallbackListner.onLoadingStop(false);
                                } else {
                                    chatManagerCallbackListner.onNoConversationFound(response.body().getMessage(), response.body().getIsOnline(), response.body().getOnlineDateTime(), response.body().getIsMute());
                                }
                            } else {
                                // Any other failure that is not code 400 also only stops loading.
                                // Unlike the other methods in this class, this one never shows the
                                // server's message through onError.
                                chatManagerCallbackListner.onLoadingStop(false);
                            }

                        }
                    }
                } else {
                    // A null body gets the generic error text from string resources.
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {
                // Retrofit reports network and I/O problems as IOException, so those get the
                // server-down text. Any other Throwable, such as a failure while building the
                // request or processing the reply, gets the generic text.
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Method used to call send video api.
     *
     * @param map       request map
     * @param videoPart request body
     * @param thumbPart request body
     */
    public void callVideoSendApi(Map<String, RequestBody> map, MultipartBody.Part videoPart, MultipartBody.Part thumbPart, final File videoFile) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // The text fields in map go out together with the video part and the thumbnail part as one
        // multipart request.
        Call<SendFileResponse> sendVideoResponseCall = apiService.callVideoSendApi(accessToken, map, videoPart, thumbPart);
        // videoFile is final so the callback can hand the same File back on success. That lets the
        // caller match the reply to the local video it sent.
        sendVideoResponseCall.enqueue(new Callback<SendFileResponse>() {
            @Override
            public void onResponse(Call<SendFileResponse> call, Response<SendFileResponse> response) {
                if (response.body() != null) {
                    // This status test ignores case, so "success", "Success" and "SUCCESS" all
                    // count.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        chatManagerCallbackListner.onSuccessSendVideoFile(response.body(), videoFile);
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            // Any other failing status shows the server's own message text
                            // unchanged.
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    // In this method the fallback texts are literal English strings rather than
                    // string resources, so they do not follow the device language. The same holds
                    // for the image, file and reply calls.
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SendFileResponse> call, Throwable t) {
                // Network and I/O failures arrive as IOException and get the no-connection text.
                // Every other Throwable gets the generic text.
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError("Network down or no internet connection");
                } else {
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }
        });
    }

    /**
     * Method used to call send image api.
     *
     * @param map request map
     */
    public void callSendImageApi(Map<String, RequestBody> map, MultipartBody.Part image) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // Uses the same Api.callSendFileApi endpoint as callSendFileApi. The two methods differ
        // only in which success callback runs, and this one passes no File back.
        Call<SendFileResponse> sendFileResponseCall = apiService.callSendFileApi(accessToken, map, image);
        sendFileResponseCall.enqueue(new Callback<SendFileResponse>() {
            @Override
            public void onResponse(Call<SendFileResponse> call, Response<SendFileResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The status test ignores case, as in the video call.
                        chatManagerCallbackListner.onSuccessSendImage(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            // The server's message is shown as it arrives.
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SendFileResponse> call, Throwable t) {
                // The IOException test splits network trouble from other failures, as in the other
                // calls.
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError("Network down or no internet connection");
                } else {
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }
        });
    }

    /**
     * Method used to call send file api.
     *
     * @param map request map
     */
    public void callSendFileApi(Map<String, RequestBody> map, MultipartBody.Part filePart, final File file) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // Same endpoint as the image call. Here the final file parameter rides along so
        // onSuccessSendFile can report which local file was sent.
        Call<SendFileResponse> sendFileResponseCall = apiService.callSendFileApi(accessToken, map, filePart);
        sendFileResponseCall.enqueue(new Callback<SendFileResponse>() {
            @Override
            public void onResponse(Call<SendFileResponse> call, Response<SendFileResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The File given here is the same object the caller passed in.
                        chatManagerCallbackListner.onSuccessSendFile(response.body(), file);
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<SendFileResponse> call, Throwable t) {
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError("Network down or no internet connection");
                } else {
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }
        });
    }

    /**
     * Method used to call clear chat api.
     *
     * @param otherId send other person id
     */
    public void callClearChatApi(String otherId) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // Only the other user's id is sent. The reply is parsed as DeleteMessageResponse, the same
        // type the single-message delete uses, but success goes to onSuccessClearChat instead.
        Call<DeleteMessageResponse> deleteMessageResponseCall = apiService.callClearChatApi(accessToken, otherId);
        deleteMessageResponseCall.enqueue(new Callback<DeleteMessageResponse>() {
            @Override
            public void onResponse(Call<DeleteMessageResponse> call, Response<DeleteMessageResponse> response) {
                if (response.body() != null) {
                    // A case-sensitive status test, like the chat-loading call.
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessClearChat(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    // This method's fallback texts come from string resources, unlike the video,
                    // image, file and reply calls.
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<DeleteMessageResponse> call, Throwable t) {
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Sends one text message, with sendMessageParameter as the request body. Success goes to
     * onSuccessSendChat, and failures follow the same code-400 and server-message rules as the
     * other send calls.
     */
    public void callSendMessageApi(SendMessageParameter sendMessageParameter) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // The parameter object is passed to the Api as it stands; nothing here checks or changes
        // it.
        Call<SendMessageResponse> sendMessageResponseCall = apiService.callSendMessageApi(accessToken, sendMessageParameter);
        sendMessageResponseCall.enqueue(new Callback<SendMessageResponse>() {
            @Override
            public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                if (response.body() != null) {
                    // A case-sensitive status test, like the chat-loading call.
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessSendChat(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Method used to call send contact api.
     *
     * @param sendContactParameter parameter of api
     */
    public void callSendContactApi(SendContactParameter sendContactParameter) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // The contact is sent with sendContactParameter as the request body, unlike the multipart
        // calls.
        Call<SendContactResponse> sendContactResponseCall = apiService.callSendContactNumberApi(accessToken, sendContactParameter);
        sendContactResponseCall.enqueue(new Callback<SendContactResponse>() {
            @Override
            public void onResponse(Call<SendContactResponse> call, Response<SendContactResponse> response) {
                if (response.body() != null) {
                    // A case-sensitive status test, like the chat-loading call.
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessSendContact(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<SendContactResponse> call, Throwable t) {
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Method used to call send location api.
     *
     * @param map   map of request data
     * @param image image file
     */
    public void callSendLocationApi(Map<String, RequestBody> map, MultipartBody.Part image) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // The location is sent as multipart: map carries the text fields and image carries the
        // image part.
        Call<SendLocationResponse> sendLocationResponseCall = apiService.callSendLocationApi(accessToken, map, image);
        sendLocationResponseCall.enqueue(new Callback<SendLocationResponse>() {
            @Override
            public void onResponse(Call<SendLocationResponse> call, Response<SendLocationResponse> response) {
                if (response.body() != null) {
                    // A case-sensitive status test, like the chat-loading call.
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessSendLocation(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<SendLocationResponse> call, Throwable t) {
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Method used to call delete message api.
     */
    public void callDeleteMessageApi(DeleteMessageParameter deleteMessageParameter) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // The whole delete request is described by deleteMessageParameter and sent as one body.
        Call<DeleteMessageResponse> deleteMessageResponseCall = apiService.callDeleteMessageApi(accessToken, deleteMessageParameter);
        deleteMessageResponseCall.enqueue(new Callback<DeleteMessageResponse>() {
            @Override
            public void onResponse(Call<DeleteMessageResponse> call, Response<DeleteMessageResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessDeleteMessage(response.body());
                    } else {
                        // Every delete outcome goes to onDeleteError, code 400 included, instead
                        // of onTokenChangeError or onError. So a 400 here does not start the
                        // token-change path, and the listener handles delete failures on their
                        // own.
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onDeleteError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onDeleteError(response.body().getMessage());
                        }
                    }
                } else {
                    // A null body also goes to onDeleteError, with the generic text from string
                    // resources.
                    chatManagerCallbackListner.onDeleteError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<DeleteMessageResponse> call, Throwable t) {
                // Network failures also go to onDeleteError, so no delete outcome ever reaches
                // onError.
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onDeleteError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onDeleteError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

    /**
     * Method used to call reply message api.
     */
    public void callChatReplyApi(ReplyParameter replyParameter) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // The reply request is sent with replyParameter as its body.
        Call<ReplyResponse> replyResponseCall = apiService.callReplyApi(accessToken, replyParameter);
        replyResponseCall.enqueue(new Callback<ReplyResponse>() {
            @Override
            public void onResponse(Call<ReplyResponse> call, Response<ReplyResponse> response) {
                if (response.body() != null) {
                    // The status test ignores case, as in the video, image and file calls.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        chatManagerCallbackListner.onSuccessChatReply(response.body());
                    } else {
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    // A literal English fallback, as in the video call.
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ReplyResponse> call, Throwable t) {
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError("Network down or no internet connection");
                } else {
                    chatManagerCallbackListner.onError("opps something went wrong");
                }
            }
        });
    }

    /**
     * Method used to call mute unmute notification api.
     */
    void callMuteUnMuteNotificationApi(String id, String isGroup) {
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        Api apiService = ServiceGenerator.createService(Api.class);
        // No mute or unmute flag is sent; only id and the isGroup text go to the server. The
        // outcome reaches onSuccessMuteUnMuteNotification.
        Call<MuteNotificationResponse> muteNotificationResponseCall = apiService.callMuteUnMuteApi(accessToken, id, isGroup);
        muteNotificationResponseCall.enqueue(new Callback<MuteNotificationResponse>() {
            @Override
            public void onResponse(Call<MuteNotificationResponse> call, Response<MuteNotificationResponse> response) {
                if (response.body() != null) {
                    // A case-sensitive status test, like the chat-loading call.
                    if (response.body().getStatus().equals("success")) {
                        chatManagerCallbackListner.onSuccessMuteUnMuteNotification(response.body());
                    } else {
                        // Code 400 inside the body takes the token-change path, as in most calls
                        // here.
                        if (response.body().getCode() == 400) {
                            chatManagerCallbackListner.onTokenChangeError(response.body().getMessage());
                        } else {
                            chatManagerCallbackListner.onError(response.body().getMessage());
                        }
                    }
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<MuteNotificationResponse> call, Throwable t) {
                // The same IOException split as the other calls, with the error texts taken from
                // string resources.
                if (t instanceof java.io.IOException) {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.server_down));
                } else {
                    chatManagerCallbackListner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }

}
