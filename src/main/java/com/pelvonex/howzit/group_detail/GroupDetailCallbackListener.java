/*
 * Two callback contracts for the group detail screen: one receives the results of group requests,
 * the other is a view that displays them. Both declare the same success callbacks for group info,
 * renaming, member removal, dismissing and making admins, and muting notifications. The view
 * contract declares no onError and extends BaseInterface instead.
 */
package com.pelvonex.howzit.group_detail;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.DismissAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveGroupResponse;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.group_detail.model.GroupInfoResponse;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;

public class GroupDetailCallbackListener {
    /**
     * onTokenChangeError is kept separate from onError, so a token problem can be handled
     * differently from other failures.
     */
    public interface GroupDetailManagerCallbackListener {
        void onError(String message);

        void onTokenChangeError(String message);

        void onSuccessGroupInfo(GroupInfoResponse mGroupInfoResponse);

        /**
         * updatedName is delivered together with the response, so the receiver has the new name
         * without reading it back out.
         */
        void onSuccessGroupRename(GroupRenameResponse mGroupRenameResponse, String updatedName);

        /**
         * These three callbacks each pass a selected position along with their response.
         */
        void onSuccessRemoveFromGroup(RemoveGroupResponse mRemoveFromGroupResponse, int selectedPostion);

        void onSuccessDismissAdmin(DismissAdminResponse mDismissAdminResponse, int selectedPostion);

        void onSuccessMakeAdmin(AddNewAdminResponse mMakeAdminResponse, int selectedPostion);

        void onSuccessMuteUnMuteNotification(MuteNotificationResponse mMuteUnMuteNotificationResponse);
    }

    /**
     * Matches the manager callbacks one for one, apart from onError. Each success result can
     * therefore be passed on to the view with the same arguments.
     */
    public interface GroupDetailView extends BaseInterface {

        void onTokenChangeError(String message);

        void onSuccessGroupInfo(GroupInfoResponse mGroupInfoResponse);

        void onSuccessGroupRename(GroupRenameResponse mGroupRenameResponse, String updatedName);

        void onSuccessRemoveFromGroup(RemoveGroupResponse mRemoveFromGroupResponse, int selectedPostion);

        void onSuccessDismissAdmin(DismissAdminResponse mDismissAdminResponse, int selectedPostion);

        void onSuccessMakeAdmin(AddNewAdminResponse mMakeAdminResponse, int selectedPostion);

        void onSuccessMuteUnMuteNotification(MuteNotificationResponse mMuteUnMuteNotificationResponse);
    }
}
