/*
 * Defines two callback contracts for the user-detail screen. Each contract reports the result of a
 * detail load, a block or unblock, or a mute or unmute, and a token-change error. UserDetailView
 * extends BaseInterface. UserDetailManagerCallbackListener stands alone and declares onError
 * itself.
 */
package com.pelvonex.howzit.user_detail;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.user_detail.block_unblock.model.UserBlockUnBlockResponse;
import com.pelvonex.howzit.user_detail.model.UserDetailResponse;

public class UserDetailCallbackListener {

    public interface UserDetailView  extends BaseInterface {
        void onSuccessUserDetail(UserDetailResponse response);

        void onSuccessBlockUnBlock(UserBlockUnBlockResponse userBlockUnBlockResponse);

        void onSuccessMuteUnMuteNotification(MuteNotificationResponse muteNotificationResponse);

        /**
         * UserDetailFragment handles this by logging the user out and returning to SplashActivity.
         */
        void onTokenChangeError(String error);
    }

    public interface UserDetailManagerCallbackListener {

        void onSuccessUserDetail(UserDetailResponse response);

        void onSuccessBlockUnBlock(UserBlockUnBlockResponse userBlockUnBlockResponse);

        void onSuccessMuteUnMuteNotification(MuteNotificationResponse muteNotificationResponse);

        void onTokenChangeError(String error);

        /**
         * Only the manager contract declares its own error callback.
         */
        void onError(String error);
    }
}
