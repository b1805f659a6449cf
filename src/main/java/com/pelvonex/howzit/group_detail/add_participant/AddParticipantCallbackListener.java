package com.pelvonex.howzit.group_detail.add_participant;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantResponse;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupGetParticipantResponse;

public class AddParticipantCallbackListener {

    /**
     * Results AddParticipantManager reports to the presenter.
     */
    public interface AddParticipantManagerCallbackListener {
        void onSuccessGetParticipant(GroupGetParticipantResponse response);

        void onSuccessAddParticipant(GroupAddParticipantResponse response);

        void onError(String message);

        void onTokenChangeError(String message);
    }

    /**
     * Callbacks the presenter makes on the add participant screen; loader and error come from
     * BaseInterface.
     */
    public interface AddParticipantView extends BaseInterface {
        void onSuccessGetParticipant(GroupGetParticipantResponse response);

        void onSuccessAddParticipant(GroupAddParticipantResponse response);

        void onTokenChangeError(String message);
    }
}
