/*
 * Holds two callback contracts for renaming a group. The manager contract has error, token-error
 * and success callbacks. The view contract extends BaseInterface and adds token-error and
 * rename-success callbacks.
 */
package com.pelvonex.howzit.group_detail.group_rename;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;

public class GroupNameEditCallBackListner {
    public interface GroupNameEditManagerCallbackListener {

        void onError(String message);

        void onTokenChangeError(String message);

        void onSuccessGroupRename(GroupRenameResponse groupRenameResponse);
    }

    public interface GroupNameEditView extends BaseInterface {
        void onTokenChangeError(String message);

        void onSuccessGroupRename(GroupRenameResponse groupRenameResponse);
    }
}
