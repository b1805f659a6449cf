/*
 * Holds the two callback contracts for group creation: CreateGroupView for the screen, extending
 * BaseInterface, and CreateGroupManagerListener for results coming back from the request layer,
 * which adds onError. Both report a created group, a group icon response and token changes.
 */
package com.pelvonex.howzit.contact.group.create;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateResponse;
import com.pelvonex.howzit.contact.group.create.model.group_icon.GroupIconResponse;

public class GroupCreateCallbackListener {
    public interface CreateGroupView extends BaseInterface {

        void onSuccessCreateGroup(GroupCreateResponse groupCreateResponse);

        void onSuccessGroupIcon(GroupIconResponse groupIconResponse);

        void onTokenChangeError(String message);
    }
    public interface CreateGroupManagerListener {

        void onSuccessCreateGroup(GroupCreateResponse groupCreateResponse);

        void onError(String message);
        void onSuccessGroupIcon(GroupIconResponse groupIconResponse);

        void onTokenChangeError(String message);
    }
}
