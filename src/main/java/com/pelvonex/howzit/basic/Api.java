/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, resolving each relative path against the base URL of the Retrofit
 * instance that creates it. Every method returns an unstarted Call, which sends nothing until it
 * is executed or enqueued. UserAuth is the only endpoint that authenticates with a device ID and
 * an FCM token. Every other endpoint sends an ACCESS-TOKEN header, so callers must already hold a
 * token before using them.
 */
package com.pelvonex.howzit.basic;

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
import com.pelvonex.howzit.chat.model.send_recording.SendAudioRecordingResponse;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardParameter;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardResponse;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateResponse;
import com.pelvonex.howzit.contact.group.create.model.group_icon.GroupIconResponse;
import com.pelvonex.howzit.contact.model.ContactParameterList;
import com.pelvonex.howzit.contact.model.ContactResponse;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantParameter;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantResponse;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupGetParticipantResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.DismissAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveFromGroupParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveGroupResponse;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameParameter;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.group_detail.model.GroupInfoParameter;
import com.pelvonex.howzit.group_detail.model.GroupInfoResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecantChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecentChatParameter;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.model.GetStoryUpdateResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.model.DeleteStatusResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.GetCurrentStoryResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.RecentStatusParameter;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.profile.model.ProfileChangeResponse;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateParameter;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateResponse;
import com.pelvonex.howzit.splash.model.SplashLoginResponse;
import com.pelvonex.howzit.user_detail.block_unblock.model.UserBlockUnBlockResponse;
import com.pelvonex.howzit.user_detail.model.UserDetailResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * A Call returned by any method here can be executed only once. Retrying a request needs clone()
 * or a fresh call.
 */
public interface Api {

    /**
     * Both values travel as request headers, not as query parameters. This is the only method
     * without an ACCESS-TOKEN parameter.
     */
    @GET("UserAuth")
    Call<SplashLoginResponse> callAuthApi(@Header("DEVICE-ID") String deviceToken, @Header("FCM-TOKEN") String fcmToken);

    @POST("AddMemberInGroup")
    Call<GroupAddParticipantResponse> callAddParticipantApi(@Header("ACCESS-TOKEN") String token, @Body GroupAddParticipantParameter parameter);

    /**
     * Retrofit URL-encodes the group_id value and appends it as ?group_id=..., so callers pass the
     * raw ID.
     */
    @GET("GetMemberInGroup")
    Call<GroupGetParticipantResponse> callGetParticipantList(@Header("ACCESS-TOKEN") String token, @Query("group_id") String groupId);

    /**
     * The other user is identified only by the other_user_id query value. The caller's identity
     * comes from the access token.
     */
    @GET("GetUserInfo")
    Call<UserDetailResponse> callGetUserDetailApi(@Header("ACCESS-TOKEN") String token, @Query("other_user_id") String otherUserId);

    /**
     * One endpoint serves both blocking and unblocking, and no flag for the desired state is sent.
     * The outcome is decided by the server and reported in UserBlockUnBlockResponse.
     */
    @GET("BlockUnblockUser")
    Call<UserBlockUnBlockResponse> callBlockUnBlockApi(@Header("ACCESS-TOKEN") String token, @Query("other_user_id") String otherUserId);

    /**
     * group_id and receiver_user_id are both declared, and Retrofit leaves a query parameter out
     * when its value is null. A caller can therefore pass null for whichever one does not apply.
     * total_msg is sent as a string.
     */
    @GET("GetMessages")
    Call<ChatResponse> callGetChatApi(@Header("ACCESS-TOKEN") String token, @Query("group_id") String groupId, @Query("receiver_user_id") String receiverId, @Query("total_msg") String totalMsg);

    /**
     * Plain text messages go as a JSON-style body, while media uses the multipart methods below.
     */
    @POST("SendMessage")
    Call<SendMessageResponse> callSendMessageApi(@Header("ACCESS-TOKEN") String token, @Body SendMessageParameter parameter);

    @POST("DeleteChat")
    Call<DeleteMessageResponse> callDeleteMessageApi(@Header("ACCESS-TOKEN") String token, @Body DeleteMessageParameter parameter);

    @POST("SendLocation")
    @Multipart
    Call<SendLocationResponse> callSendLocationApi(@Header("ACCESS-TOKEN") String token, @PartMap Map<String, RequestBody> part, @Part MultipartBody.Part imgFile);

    /**
     * This uses the same form layout as the location upload. Here the single file part holds a
     * document.
     */
    @POST("SendFiles")
    @Multipart
    Call<SendFileResponse> callSendFileApi(@Header("ACCESS-TOKEN") String token, @PartMap Map<String, RequestBody> part, @Part MultipartBody.Part docFile);

    /**
     * The request is multipart with the same map-plus-one-file shape. The audio part's media type
     * comes from how the caller builds the RequestBody.
     */
    @POST("SendRecording")
    @Multipart
    Call<SendAudioRecordingResponse> callAudioRecordingSendApi(@Header("ACCESS-TOKEN") String token, @PartMap Map<String, RequestBody> part, @Part MultipartBody.Part audioFile);

    /**
     * This posts to the same SendFiles endpoint as callSendFileApi and shares its response type,
     * but with two file parts. The parts are written into the body in parameter order, video
     * first.
     */
    @POST("SendFiles")
    @Multipart
    Call<SendFileResponse> callVideoSendApi(@Header("ACCESS-TOKEN") String token, @PartMap Map<String, RequestBody> part, @Part MultipartBody.Part videoFile, @Part MultipartBody.Part thumbFile);

    /**
     * The status is removed by its ID passed in the query string, with no request body.
     */
    @GET("DeleteCurrentStatus")
    Call<DeleteStatusResponse> callDeleteStatusApi(@Header("ACCESS-TOKEN") String token, @Query("current_status_id") String currentStatusId);

    @POST("SendContactNumber")
    Call<SendContactResponse> callSendContactNumberApi(@Header("ACCESS-TOKEN") String token, @Body SendContactParameter parameter);

    /**
     * This shares DeleteMessageResponse with callDeleteMessageApi, so both calls can be handled by
     * the same response code.
     */
    @GET("ClearAllChat")
    Call<DeleteMessageResponse> callClearChatApi(@Header("ACCESS-TOKEN") String token, @Query("other_user_id") String id);

    /**
     * is_group is a string query value that tells the server whether id names a group or a user.
     * The same endpoint therefore serves both mute targets.
     */
    @GET("MuteSetting")
    Call<MuteNotificationResponse> callMuteUnMuteApi(@Header("ACCESS-TOKEN") String token, @Query("id") String id,@Query("is_group") String is_group);

    //GROUP Calling API....
    @POST("AddNewAdmin")
    Call<AddNewAdminResponse> callAddNEwAdminApi(@Header("ACCESS-TOKEN") String token, @Body AddNewAdminParameter parameter);

    /**
     * Both IDs go in the query string. Removing admin rights needs the group and the member
     * together.
     */
    @GET("DismissAdmin")
    Call<DismissAdminResponse> callDismissAdmin(@Header("ACCESS-TOKEN") String token, @Query("group_id") String id, @Query("member_id") String member_id);

    /**
     * The member and group details travel in the body, unlike DismissAdmin, which uses the query
     * string.
     */
    @POST("GroupLeave")
    Call<RemoveGroupResponse> callRemoveFromGroup(@Header("ACCESS-TOKEN") String token, @Body RemoveFromGroupParameter parameter);

    //  CONTACTS
    @POST("GetContacts")
    Call<ContactResponse> callGetContactApi(@Header("ACCESS-TOKEN") String token, @Body ContactParameterList parameters);

    /**
     * The text status update is sent as a body. The profile image uses the multipart
     * ProfileImageChange endpoint instead.
     */
    @POST("UpdateUserStatus")
    Call<StatusUpdateResponse> callUpdateStatusApi(@Header("ACCESS-TOKEN") String token, @Body StatusUpdateParameter parameter);

    /**
     * The group is created from the body alone. Setting its icon is a separate multipart call to
     * callGroupIconApi.
     */
    @POST("GroupCreate")
    Call<GroupCreateResponse> callGroupCreateApi(@Header("ACCESS-TOKEN") String token, @Body GroupCreateParameter parameter);

    /**
     * The PartMap fields presumably include the group identifier, and the image goes as a
     * separately named file part.
     */
    @POST("GroupImageChange")
    @Multipart
    Call<GroupIconResponse> callGroupIconApi(@Header("ACCESS-TOKEN") String token, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part imgFile);


    // CHATTING HOME
    @GET("GetRecentChat")
    Call<RecentChatResponse> callRecentChatApi(@Header("ACCESS-TOKEN") String token);

    /**
     * The response type name is spelled DeleteRecantChatResponse and must be referenced exactly
     * that way.
     */
    @POST("DeleteRecentChat")
    Call<DeleteRecantChatResponse> callDeleteRecentChat(@Header("ACCESS-TOKEN") String token, @Body DeleteRecentChatParameter parameter);

    /**
     * A reply is posted as its own endpoint, separate from SendMessage.
     */
    @POST("UserReply")
    Call<ReplyResponse> callReplyApi(@Header("ACCESS-TOKEN") String token, @Body ReplyParameter parameter);

    /**
     * Although this endpoint fetches current stories, it uses POST so that RecentStatusParameter
     * can travel as a body.
     */
    @POST("GetCurrentStatusNew")
    Call<GetCurrentStoryResponse> callGetCurrentStoryApi(@Header("ACCESS-TOKEN") String token, @Body RecentStatusParameter parameter);

    /**
     * Forwarding is one request that carries MessageForwardParameter.
     */
    @POST("ForwardMessage")
    Call<MessageForwardResponse> callMessageForward(@Header("ACCESS-TOKEN") String token, @Body MessageForwardParameter parameter);

    /**
     * The new group name travels in the body.
     */
    @POST("GroupRename")
    Call<GroupRenameResponse> callGroupRenameApi(@Header("ACCESS-TOKEN") String token, @Body GroupRenameParameter parameter);

    /**
     * A story upload sends its form fields and one image file in a single multipart request.
     */
    @POST("AddCurrentStatus")
    @Multipart
    Call<GetStoryUpdateResponse> callAddStory(@Header("ACCESS-TOKEN") String token, @PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part imgFile);

    /**
     * This multipart request has no PartMap. The image part is the whole body, so the user is
     * identified only by the token.
     */
    @POST("ProfileImageChange")
    @Multipart
    Call<ProfileChangeResponse> callProfileChangeApi(@Header("ACCESS-TOKEN") String token, @Part MultipartBody.Part imgFile);

    /**
     * Group details are requested by POST with a body, not by a query string like the other read
     * calls.
     */
    @POST("GetGroupInfo")
    Call<GroupInfoResponse> callGetGroupInfo(@Header("ACCESS-TOKEN") String token, @Body GroupInfoParameter parameter);
}
