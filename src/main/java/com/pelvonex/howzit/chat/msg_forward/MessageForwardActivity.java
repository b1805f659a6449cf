/*
 * Shows recent chats and local contacts so the user can pick one recipient for an existing
 * message, then asks the server to forward it. onCreate merges recent chats cached in
 * SharedPreference with contacts from the local database into mainArrayList, then copies that into
 * temporaryList, the list the adapter draws. Search text narrows temporaryList by name, and
 * closing or clearing search copies mainArrayList back. onForwardItemClicked keeps at most one row
 * selected, and the send button reads that choice from mainArrayList to build a
 * MessageForwardParameter for MessageForwardPresenter. The outcome returns through the
 * MessageForwardView callbacks at the end, where success sets a result and closes the screen.
 */
package com.pelvonex.howzit.chat.msg_forward;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.chat.msg_forward.adapter.MessageForwardAdapter;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardParameter;
import com.pelvonex.howzit.chat.msg_forward.model.MessageForwardResponse;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MessageForwardActivity extends BaseActivity implements MessageForwardAdapter.ForwardItemClickListener, MessageForwardCallbackListener.MessageForwardView {

    /**
     * Binding made in onCreate and released in onDestroy; the bound view fields are null after
     * that.
     */
    Unbinder unbinder;
    @BindView(R.id.imgBackSearch)
    ImageView imgBackSearch;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.imageViewCancel)
    ImageView imageViewCancel;
    @BindView(R.id.toolbarSearchLayout)
    Toolbar toolbarSearchLayout;
    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.imageViewSearch)
    ImageView imageViewSearch;
    @BindView(R.id.toolbarMainLayout)
    Toolbar toolbarMainLayout;
    @BindView(R.id.recyclerViewChatList)
    RecyclerView recyclerViewChatList;
    @BindView(R.id.floatingButtonSend)
    FloatingActionButton floatingButtonSend;

    /**
     * Rows currently shown, and the list onForwardItemClicked indexes by adapter position. Several
     * paths swap in a new list object, and each hands the new object to the adapter through
     * notifyAdapter.
     */
    private ArrayList<ContactArrayList> temporaryList;
    /**
     * Every recipient, built once in onCreate. It is never filtered, and it is the list the send
     * step searches for the selected row.
     */
    private ArrayList<ContactArrayList> mainArrayList;

    /**
     * True while the search toolbar is shown; onBackPressed checks it to close search instead of
     * leaving the screen.
     */
    private boolean isSearchViewOpen = false;
    /**
     * True only while one row is selected. When it is false, send does nothing but show a toast.
     */
    private boolean isSelected = false;
    /**
     * Read from the launching intent's MSG_ID and IS_GROUP extras and passed unchanged as the chat
     * id and group flag. Each is null when its extra is absent.
     */
    private String IS_GROUP, MSG_ID;
    private MessageForwardAdapter messageForwardAdapter;
    /**
     * Passed to setResult as the result code on success; it is not used as a request code here.
     */
    private static final int MESSAGE_FORWARD_REQUEST = 11711;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_forward);
        unbinder = ButterKnife.bind(this);

        temporaryList = new ArrayList<>();
        mainArrayList = new ArrayList<>();

        if (getIntent() != null) {
            MSG_ID = getIntent().getStringExtra("MSG_ID");
            IS_GROUP = getIntent().getStringExtra("IS_GROUP");
        }

        // Stays empty when no recent chats are cached, leaving only the contacts.
        ArrayList<RecentChatArrayList> arrayListRecent = new ArrayList<>();
        RecentChatResponse recentChatResponse = SharedPreference.getInstance(this).getRecentChat();
        if (recentChatResponse != null) {
            arrayListRecent.addAll(recentChatResponse.getData());
        }

        // The return value is unused; the helper is then reached through the static mDBDbHelper
        // field.
        DBHelperSingleton.getInstance();
        ArrayList<ContactArrayList> arrayListContact = DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb();


        // Recent groups and recent chats with users missing from the local contacts come first, then the contacts
        if (arrayListRecent.size() > 0) {
            if (arrayListContact != null && arrayListContact.size() > 0) {
                // Ids of saved contacts, used to skip recent one-to-one chats whose user already
                // appears as a contact, so that user is not listed twice. Example: contacts 5 and
                // 9 with recent chats to 9 and 12 give the row for 12 first, then contacts 5 and
                // 9.
                ArrayList<String> contactUserIds = new ArrayList<>();
                for (int i = 0; i < arrayListContact.size(); i++) {
                    contactUserIds.add(arrayListContact.get(i).getOtherUserId());
                }

                for (int i = 0; i < arrayListRecent.size(); i++) {
                    ContactArrayList contactArrayList = new ContactArrayList();
                    // A group flag of "1" makes the group id the row's other user id. Groups are
                    // kept whether or not they match a contact.
                    if (arrayListRecent.get(i).getIsGroup().equals("1")) {
                        contactArrayList.setAvatar(arrayListRecent.get(i).getAvatar());
                        contactArrayList.setOtherUserId(arrayListRecent.get(i).getGroupId());
                        contactArrayList.setIsGroup(arrayListRecent.get(i).getIsGroup());
                        contactArrayList.setOtherUserName(arrayListRecent.get(i).getDisplayName());
                        contactArrayList.setPhone(arrayListRecent.get(i).getDisplayName());
                        mainArrayList.add(contactArrayList);
                    } else if (!contactUserIds.contains(arrayListRecent.get(i).getReceiverId())) {
                        contactArrayList.setAvatar(arrayListRecent.get(i).getAvatar());
                        contactArrayList.setOtherUserId(arrayListRecent.get(i).getReceiverId());
                        contactArrayList.setIsGroup(arrayListRecent.get(i).getIsGroup());
                        contactArrayList.setOtherUserName(arrayListRecent.get(i).getDisplayName());
                        contactArrayList.setPhone(arrayListRecent.get(i).getDisplayName());
                        mainArrayList.add(contactArrayList);
                    }
                }
                // Contacts follow the recent rows, so recent entries sit at the top of the list.
                mainArrayList.addAll(arrayListContact);
            } else {
                // With no saved contacts, every recent entry is listed, keyed by group id for
                // groups and by receiver id otherwise.
                for (int i = 0; i < arrayListRecent.size(); i++) {
                    ContactArrayList contactArrayList = new ContactArrayList();
                    if (arrayListRecent.get(i).getIsGroup().equals("1")) {
                        contactArrayList.setOtherUserId(arrayListRecent.get(i).getGroupId());
                    } else
                        contactArrayList.setOtherUserId(arrayListRecent.get(i).getReceiverId());
                    contactArrayList.setIsGroup(arrayListRecent.get(i).getIsGroup());
                    contactArrayList.setOtherUserName(arrayListRecent.get(i).getDisplayName());
                    contactArrayList.setPhone(arrayListRecent.get(i).getDisplayName());
                    mainArrayList.add(contactArrayList);
                }
            }
        } else if (arrayListContact != null && arrayListContact.size() > 0) {
            mainArrayList.addAll(arrayListContact);
        }

        // The full list starts out shown. Both lists now hold the same row objects, so a selection
        // flag set through one is seen through the other.
        temporaryList.addAll(mainArrayList);

        // The adapter and layout manager are set up even with no entry, as search and back use them.
        setAdapter();

        editTextSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text left in the box filters the list; only an empty box shows the full list.
                if (s.length() > 0) {
                    imageViewCancel.setVisibility(View.VISIBLE);
                    // The length check is on the untrimmed text, so spaces alone call filterData
                    // with an empty query, which matches every name.
                    filterData(s.toString().trim());
                } else {
                    imageViewCancel.setVisibility(View.GONE);
                    temporaryList.clear();
                    temporaryList.addAll(mainArrayList);
                    messageForwardAdapter.notifyAdapter(temporaryList);
                    messageForwardAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Case-insensitive substring match on the display name, rebuilt into a fresh list. Example:
     * query "AN" becomes "an" and keeps "Dana" and "Anil" but drops "Bob".
     */
    private void filterData(String query) {

        query = query.toLowerCase();
        temporaryList.clear();
        temporaryList = new ArrayList<>();
        for (ContactArrayList contactArrayList : mainArrayList) {
            if (contactArrayList.getOtherUserName().toLowerCase().contains(query)) {
                temporaryList.add(contactArrayList);
            }
        }

        messageForwardAdapter.notifyAdapter(temporaryList);
        messageForwardAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter gets temporaryList and this activity as its click listener. The null check
     * guards only the RecyclerView, so the adapter exists even if that view was not bound.
     */
    private void setAdapter() {
        messageForwardAdapter = new MessageForwardAdapter(MessageForwardActivity.this,
                temporaryList, MessageForwardActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        if (recyclerViewChatList != null) {
            recyclerViewChatList.setLayoutManager(linearLayoutManager);
            recyclerViewChatList.setAdapter(messageForwardAdapter);
        }
    }

    @OnClick({R.id.imgBackSearch, R.id.imageViewCancel, R.id.imageViewSearch,
            R.id.imageViewBackButton, R.id.floatingButtonSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing search leaves the typed text in the box but shows the full list again.
            case R.id.imgBackSearch:
                toolbarMainLayout.setVisibility(View.VISIBLE);
                toolbarSearchLayout.setVisibility(View.GONE);
                isSearchViewOpen = false;
                temporaryList = new ArrayList<>();
                temporaryList.addAll(mainArrayList);
                messageForwardAdapter.notifyAdapter(temporaryList);
                messageForwardAdapter.notifyDataSetChanged();
                break;

            case R.id.imageViewCancel:
                imageViewCancel.setVisibility(View.GONE);
                // Emptying the text also fires onTextChanged with no text, which restores the
                // list; the lines below repeat that.
                editTextSearch.setText("");
                editTextSearch.setHint("Search...");
                temporaryList.clear();
                temporaryList.addAll(mainArrayList);
                messageForwardAdapter.notifyAdapter(temporaryList);
                messageForwardAdapter.notifyDataSetChanged();
                break;

            case R.id.imageViewBackButton:
                onBackPressed();
                break;

            case R.id.imageViewSearch:
                isSearchViewOpen = true;
                toolbarMainLayout.setVisibility(View.GONE);
                toolbarSearchLayout.setVisibility(View.VISIBLE);
                editTextSearch.setFocusable(true);
                editTextSearch.requestFocus();
                break;

            case R.id.floatingButtonSend:
                if (isSelected) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    // Joins epoch milliseconds, a random number from 0 to 999 and the user id as
                    // text with no separator. Example: millis 123456, random 42 and user id "7"
                    // give "123456427".
                    String messageId = "" + calendar.getTimeInMillis() + new Random().nextInt(1000) +
                            SharedPreference.getInstance(this).getUser().getUserId();

                    MessageForwardParameter messageForwardParameter = new MessageForwardParameter();
                    messageForwardParameter.setIsGroup(IS_GROUP);
                    messageForwardParameter.setChatId(MSG_ID);
                    messageForwardParameter.setMessageId(messageId);
                    // Stops at the first selected row. onForwardItemClicked keeps at most one row
                    // selected, so only a group id or only a receiver id is set.
                    for (int i = 0; i < mainArrayList.size(); i++) {
                        if (mainArrayList.get(i).getItemSelected()) {
                            if (mainArrayList.get(i).getIsGroup().equals("1"))
                                messageForwardParameter.setGroupId(mainArrayList.get(i).getOtherUserId());
                            else
                                messageForwardParameter.setReceiverUserId(mainArrayList.get(i).getOtherUserId());
                            break;
                        }
                    }

                    // Created for each send with this activity as both context and view, so
                    // loader, error and result callbacks come back to the methods below.
                    MessageForwardPresenter messageForwardPresenter =
                            new MessageForwardPresenter(this, this);
                    messageForwardPresenter.callMessageForward(messageForwardParameter);

                } else {
                    showToast("Select first");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While searching, back closes search and restores the full list instead of leaving; the
        // search text is not cleared.
        if (isSearchViewOpen) {
            isSearchViewOpen = false;
            // Sends a done action to the field, then hides the keyboard explicitly by window
            // token.
            editTextSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            toolbarMainLayout.setVisibility(View.VISIBLE);
            toolbarSearchLayout.setVisibility(View.GONE);
            temporaryList = new ArrayList<>();
            temporaryList.addAll(mainArrayList);
            messageForwardAdapter.notifyAdapter(temporaryList);
            messageForwardAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Toggles the tapped row and clears every other row, so at most one row is selected. Example:
     * tapping a row that is already selected deselects it, sets isSelected to false and hides the
     * send button. Tapping another row moves the selection there.
     */
    @Override
    public void onForwardItemClicked(int position) {
        // This first value is overwritten by the loop below, which sets isSelected from the row's
        // old state.
        isSelected = !temporaryList.get(position).getItemSelected();
        ContactArrayList clickedItem = temporaryList.get(position);


        for (int i = 0; i < temporaryList.size(); i++) {
            if (i == position) {
                if (temporaryList.get(position).getItemSelected()) {
                    temporaryList.get(position).setItemSelected(false);
                    isSelected = false;
                } else {
                    temporaryList.get(position).setItemSelected(true);
                    isSelected = true;
                }
            } else {
                temporaryList.get(i).setItemSelected(false);
            }
        }

        // Mirrors the choice into the full list by the entry itself (a group and a user may share
        // an id), so it survives clearing the search. The send step reads mainArrayList.
        for (int i = 0; i < mainArrayList.size(); i++) {
            if (mainArrayList.get(i) == clickedItem) {
                mainArrayList.get(i).setItemSelected(isSelected);
            }
            else {
                mainArrayList.get(i).setItemSelected(false);
            }
        }

        messageForwardAdapter.notifyAdapter(temporaryList);
        messageForwardAdapter.notifyDataSetChanged();

        if (isSelected) {
            floatingButtonSend.setVisibility(View.VISIBLE);
        } else {
            floatingButtonSend.setVisibility(View.GONE);
        }
    }

    /**
     * Sets MESSAGE_FORWARD_REQUEST as the result code with an empty intent, so the caller learns
     * only that forwarding succeeded, then closes.
     */
    @Override
    public void onSuccessMessageForward(MessageForwardResponse messageForwardResponse) {
        setResult(MESSAGE_FORWARD_REQUEST, new Intent());
        finish();
    }

    /**
     * Shows the message, stores the user as not logged in and as first time, then opens the splash
     * screen with a right-to-left transition and closes this screen.
     */
    @Override
    public void onTokenChangeError(String message) {
        showToast(message);
        SharedPreference.getInstance(this).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(this).setBoolean("isUserLoginFirstTime", true);

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        AppUtils.startFromRightToLeft(this);
        finish();
    }

    /**
     * The loader and error callbacks pass straight to the BaseActivity helpers.
     */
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
