/*
 * Connects the add-participant screen to the manager. For each request it checks connectivity,
 * shows the loader and starts the request. It then relays whichever outcome the manager reports to
 * the view and hides the loader. The presenter registers itself as the manager's listener, so all
 * results come back through its four callback methods.
 */
package com.pelvonex.howzit.group_detail.add_participant;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantParameter;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantResponse;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupGetParticipantResponse;

public class AddParticipantPresenter implements AddParticipantCallbackListener.AddParticipantManagerCallbackListener {

    private AddParticipantCallbackListener.AddParticipantView addParticipantView;
    private AddParticipantManager participantManager;
    private Context context;

    public AddParticipantPresenter(Context context, AddParticipantCallbackListener.AddParticipantView addParticipantView) {
        this.context = context;
        this.addParticipantView = addParticipantView;
        // Passing this makes the manager's asynchronous callbacks land in the overriding methods
        // below.
        participantManager = new AddParticipantManager(context, this);
    }


    public void callAddParticipantApi(GroupAddParticipantParameter participantParameter) {

        // The context must be an AddParticipantActivity, or this cast throws ClassCastException.
        // When offline, the error is shown without ever showing the loader, so nothing needs
        // hiding.
        if (((AddParticipantActivity) context).isInternetConneted()) {
            addParticipantView.onShowLoader();
            participantManager.callAddParticipantApi(participantParameter);
        } else {
            addParticipantView.onError(context.getResources().getString(R.string.no_internet_connection));
        }

    }

    public void callGetParticipantApi(String groupId) {
        if (((AddParticipantActivity) context).isInternetConneted()) {
            addParticipantView.onShowLoader();
            participantManager.callGetParticipantList(groupId);
        } else {
            addParticipantView.onError(context.getResources().getString(R.string.no_internet_connection));
        }
    }


    @Override
    public void onSuccessGetParticipant(GroupGetParticipantResponse response) {
        // Every outcome handler passes the result to the view first and then hides the loader,
        // which balances the onShowLoader call made before the request.
        addParticipantView.onSuccessGetParticipant(response);
        addParticipantView.onHideLoader();
    }

    @Override
    public void onSuccessAddParticipant(GroupAddParticipantResponse response) {
        addParticipantView.onSuccessAddParticipant(response);
        addParticipantView.onHideLoader();
    }

    @Override
    public void onError(String message) {
        addParticipantView.onError(message);
        addParticipantView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String error) {
        // Token-change errors stay separate from onError so the view can react to them differently
        // from an ordinary message.
        addParticipantView.onTokenChangeError(error);
        addParticipantView.onHideLoader();
    }
}
