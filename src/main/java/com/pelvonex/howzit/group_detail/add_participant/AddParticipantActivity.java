/*
 * Drives the add participant screen in two round trips through AddParticipantPresenter. On create
 * it asks for the group's members, and onSuccessGetParticipant merges that reply with the locally
 * stored contacts to build the adapter. Taps flip each contact's selected flag in
 * contactArrayLists, the same list handed to the adapter and read by addSelectedParticipants. The
 * floating button sends the ticked ids, and a successful add closes the screen with RESULT_OK. A
 * token error resets the login flags and returns to the splash screen.
 */
package com.pelvonex.howzit.group_detail.add_participant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.group_detail.add_participant.adapter.GroupAddParticipantAdapter;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantParameter;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupAddParticipantResponse;
import com.pelvonex.howzit.group_detail.add_participant.model.GroupGetParticipantResponse;
import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import java.util.ArrayList;

/**
 * Lists the user's contacts from the local DB for a group. Those the server lists as the group's
 * current members (GetMemberInGroup) are shown greyed; the others can be picked and are added with
 * AddMemberInGroup. GroupDetailFragment reloads the group when this screen returns.
 */
public class AddParticipantActivity extends BaseActivity implements AddParticipantCallbackListener.AddParticipantView,
        GroupAddParticipantAdapter.ContactItemClickListener {

    private RecyclerView recyclerViewParticipant;
    /**
     * Read from the intent's "groupId" extra and used for both the member query and the add
     * request.
     */
    private String groupId;
    /**
     * Starts empty, so a tap on the button before the members arrive finds nothing selected and
     * only shows the toast. onSuccessGetParticipant replaces it with a new list.
     */
    private ArrayList<ContactArrayList> contactArrayLists = new ArrayList<>();
    private GroupAddParticipantAdapter participantAdapter;
    private AddParticipantPresenter addParticipantPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_participant);
        recyclerViewParticipant = findViewById(R.id.recyclerViewParticipant);

        groupId = getIntent().getStringExtra("groupId");

        findViewById(R.id.imageViewBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.floatingButtonAddParticipant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSelectedParticipants();
            }
        });

        addParticipantPresenter = new AddParticipantPresenter(this, this);
        // The contact list is built only after this reply, so the screen shows no rows until
        // onSuccessGetParticipant runs.
        addParticipantPresenter.callGetParticipantApi(groupId);
    }

    /**
     * Collects the other user id of every contact whose selected flag is set, in list order; for
     * example, ticks on rows 0 and 3 give two ids. With none ticked it shows a toast and sends no
     * request.
     */
    private void addSelectedParticipants() {
        ArrayList<String> selectedIds = new ArrayList<>();
        for (int i = 0; i < contactArrayLists.size(); i++) {
            if (contactArrayLists.get(i).getItemSelected()) {
                selectedIds.add(contactArrayLists.get(i).getOtherUserId());
            }
        }
        if (selectedIds.size() == 0) {
            showToast("Atleast 1 contact must be selected");
        } else {
            GroupAddParticipantParameter parameter = new GroupAddParticipantParameter();
            parameter.setGroupId(groupId);
            parameter.setGroupMember(selectedIds);
            addParticipantPresenter.callAddParticipantApi(parameter);
        }
    }

    /**
     * Contacts who are already members get the added flag, which greys them and ignores taps.
     */
    @Override
    public void onSuccessGetParticipant(GroupGetParticipantResponse response) {
        // Member ids are gathered first so each contact can be checked with contains; n contacts
        // against m members costs up to n times m string comparisons.
        ArrayList<String> memberIds = new ArrayList<>();
        for (GroupInfoMemberList member : response.getData()) {
            memberIds.add(member.getMemberId());
        }
        // Called before mDBDbHelper is read; the contacts come from that static field, not from a
        // returned value.
        DBHelperSingleton.getInstance();
        contactArrayLists = DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb();
        // A null result from the database becomes an empty list, so the loop and the adapter still
        // run and the screen shows no rows.
        if (contactArrayLists == null) {
            contactArrayLists = new ArrayList<>();
        }
        for (int i = 0; i < contactArrayLists.size(); i++) {
            // Every contact gets an explicit true or false. For example, members "5" and "9" mark
            // only the contacts whose other user id is "5" or "9".
            contactArrayLists.get(i).setAdded(memberIds.contains(contactArrayLists.get(i).getOtherUserId()));
        }
        // A new adapter and layout manager are set each time this reply arrives.
        participantAdapter = new GroupAddParticipantAdapter(this, contactArrayLists, this);
        recyclerViewParticipant.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewParticipant.setAdapter(participantAdapter);
    }

    /**
     * A tap picks the contact, a second tap drops it again.
     */
    @Override
    public void onContactClicked(int position) {
        // The position indexes the same list the adapter was built from, and only that row is
        // rebound.
        contactArrayLists.get(position).setItemSelected(!contactArrayLists.get(position).getItemSelected());
        participantAdapter.notifyItemChanged(position);
    }

    @Override
    public void onSuccessAddParticipant(GroupAddParticipantResponse response) {
        showToast(response.getMessage());
        // The result is set before finish, so it reaches the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTokenChangeError(String message) {
        showToast(message);
        // Both login flags are reset before SplashActivity starts, and finish then removes this
        // screen.
        SharedPreference.getInstance(this).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(this).setBoolean("isUserLoginFirstTime", true);
        startActivity(new Intent(this, SplashActivity.class));
        AppUtils.startFromRightToLeft(this);
        finish();
    }

    @Override
    public void onShowLoader() {
        showLoader();
    }

    @Override
    public void onHideLoader() {
        hideLoader();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }
}
