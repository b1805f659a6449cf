/*
 * Shows the user's contacts from the local database and keeps them in sync with the device
 * phonebook. On first display it lists the cached rows. If the table is empty, it clears the table
 * and reads every phonebook number on a background thread. It then uploads the numbers through
 * ContactPresenter. The reply arrives in onSuccessRefershContact, which writes each returned
 * contact to the table and reloads the sorted rows into the adapter. A search bar filters the
 * loaded list by name in place. The header actions open a refresh menu or the group screen. The
 * host activity must be a HomeActivity, or the casts on context throw ClassCastException.
 */
package com.pelvonex.howzit.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.contact.adapter.ContactRecylerViewAdapter;
import com.pelvonex.howzit.contact.group.list.GroupContactFragment;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.contact.model.ContactParameter;
import com.pelvonex.howzit.contact.model.ContactParameterList;
import com.pelvonex.howzit.contact.model.ContactResponse;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ContactFragment extends Fragment implements
        ContactCallbackListner.ContactView, ContactRecylerViewAdapter.ContactItemClickListner {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public static final String TAG = ContactFragment.class.getSimpleName();

    /**
     * Full list as last read from the local table. Filtering reads from it, and closing the search
     * restores from it, so it is never filtered itself.
     */
    private ArrayList<ContactArrayList> contactArrayLists;

    /**
     * The list the adapter displays. filter clears and refills it in place, so row positions in
     * onContactClicked refer to this list.
     */
    private ArrayList<ContactArrayList> adapterArrayList;
    private ContactRecylerViewAdapter contactRecylerViewAdapter;
    private Context context;

    /**
     * Phonebook entries keyed by phone number with spaces removed. getContactsInBackground builds
     * it and refershContactToServer reads it after the background step ends.
     */
    private HashMap<String, ContactParameter> contactParamHashMapList;

    @BindView(R.id.imageViewBackbutton)
    ImageView imageViewBackbutton;
    @BindView(R.id.linearLayoutUserView)
    LinearLayout linearLayoutUserView;
    @BindView(R.id.imageViewSearch)
    ImageView imageViewSearch;
    @BindView(R.id.imageViewSideMenu)
    ImageView imageViewSideMenu;
    @BindView(R.id.linearLayoutCreateGroupButton)
    LinearLayout linearLayoutCreateGroupButton;
    @BindView(R.id.recyclerViewContact)
    RecyclerView recyclerViewContact;
    @BindView(R.id.linearLayoutMainHeader)
    LinearLayout linearLayoutMainHeader;
    @BindView(R.id.imageViewBackButtonSearch)
    ImageView imageViewBackButtonSearch;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.linearLayoutSearch)
    LinearLayout linearLayoutSearch;
    @BindView(R.id.textViewContactCount)
    TextView textViewContactCount;
    Unbinder unbinder;

    private View view;
    /**
     * Decides whether the header back button only closes the search bar or passes the back press
     * to the activity.
     */
    private boolean isSearchViewOpen = false;

    public ContactFragment() {
        // Required empty public constructor
    }

    public static ContactFragment newInstance(String param1, String param2) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact, container, false);

        // Binding must come before initiaziation, because setAdapter writes to the bound views.
        unbinder = ButterKnife.bind(this, view);

        initiaziation();

        return view;
    }

    /**
     * Uses the cached table when it has rows and otherwise starts the full phonebook sync.
     * getAllContactFromLocalDb returns null for an empty table, so both null and size are checked.
     */
    private void initiaziation() {
        adapterArrayList = new ArrayList<>();
        contactArrayLists = DBHelperSingleton.getInstance().mDBDbHelper.getAllContactFromLocalDb();


        if (contactArrayLists != null
                && contactArrayLists.size() > 0) {
            contactArrayLists = DBHelperSingleton.getInstance().mDBDbHelper.getAllContactFromLocalDb();
            adapterArrayList.addAll(contactArrayLists);
            setAdapter();
        } else {
            refreshContactListFirstTimeFromLocal();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters here: the table is emptied and the loader is shown on the main thread, the
     * phonebook is read off it, then the loader is hidden and the upload starts. Emptying first
     * means the rows inserted from the server reply are not mixed with older ones.
     */
    private void refreshContactListFirstTimeFromLocal() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                DBHelperSingleton.getInstance().mDBDbHelper.deleteAllDataFromTable();
                ((HomeActivity) context).showLoader();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                getContactsInBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ((HomeActivity) context).hideLoader();
                // Runs only after doInBackground returns, so contactParamHashMapList is fully
                // built when it is read.
                refershContactToServer();
            }
        }.execute((Void[]) null);
    }

    /**
     * Wraps the deduplicated phonebook entries in a request and hands it to a new presenter, with
     * this fragment passed as the view that is to receive the result.
     */
    private void refershContactToServer() {
        ArrayList<ContactParameter> contactUploadList = new ArrayList<>(contactParamHashMapList.values());
        ContactParameterList contactParameterList = new ContactParameterList();
        contactParameterList.setContacts(contactUploadList);
        new ContactPresenter(context, this).callContactApi(contactParameterList);
    }

    private void getContactsInBackground() {

        try {
            contactParamHashMapList = new HashMap<>();
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);

            // An empty or null cursor skips the whole scan, which leaves the map empty but not
            // null.
            if (cursor != null && (cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    // Only contacts that report at least one number get the second query; the rest
                    // are dropped.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        // One extra query per contact fetches every number stored under that
                        // contact's id.
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        if (pCur != null) {
                            while (pCur.moveToNext()) {
                                ContactParameter contactParameter = new ContactParameter();
                                contactParameter.setName(name);
                                // Stripping spaces makes formatted variants collide, e.g. "+1 555
                                // 0100" and "+15550100" both become "+15550100" and end up as one
                                // map entry. The entry keeps the last name seen for that number.
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");

                                contactParameter.setPhone(phoneNo);
                                contactParamHashMapList.put(phoneNo, contactParameter);
                            }

                            pCur.close();
                        }

                    }
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the HomeActivity casts and for the database and preference helpers. It stays
        // set after the view is destroyed.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so a reply that arrives later must not touch them;
        // onSuccessRefershContact checks getView for this.
        unbinder.unbind();
    }

    @OnClick({R.id.imageViewBackbutton, R.id.imageViewSearch, R.id.imageViewSideMenu, R.id.linearLayoutCreateGroupButton, R.id.imageViewBackButtonSearch})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.imageViewBackbutton:

                // While searching, this button leaves the search instead of the screen. It hides
                // the keyboard, swaps the headers back, and shows the full list again.
                if (isSearchViewOpen) {
                    isSearchViewOpen = false;
                    editTextSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editTextSearch.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    linearLayoutMainHeader.setVisibility(View.VISIBLE);
                    linearLayoutSearch.setVisibility(View.GONE);
                    adapterArrayList = new ArrayList<>();
                    adapterArrayList.addAll(contactArrayLists);
                    contactRecylerViewAdapter.notifyAdapter(adapterArrayList);
                    contactRecylerViewAdapter.notifyDataSetChanged();

                } else {

                    // With the search closed, the press goes to the activity, guarded because the
                    // fragment may already be detached.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
                break;
            case R.id.imageViewSearch:
                isSearchViewOpen = true;
                linearLayoutMainHeader.setVisibility(View.GONE);
                linearLayoutSearch.setVisibility(View.VISIBLE);

                // Focusing the field lets the user type at once; the TextWatcher added in doSearch
                // then filters as they type.
                editTextSearch.setFocusable(true);
                editTextSearch.requestFocus();

                break;
            case R.id.imageViewSideMenu:
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(context, imageViewSideMenu);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup_menu_contact_refresh, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // The match is on the visible title text, so renaming the menu item's
                        // title stops the refresh from running.
                        if ("Refresh".equals(item.getTitle())) {
                            refreshContactListFirstTimeFromLocal();
                        }
                        return true;
                    }
                });

                popup.show(); //showing popup menu

                break;
            case R.id.linearLayoutCreateGroupButton:
                ((HomeActivity) context).replaceFragmentHomeFragment(
                        GroupContactFragment.newInstance(contactArrayLists),
                        GroupContactFragment.TAG, true);
                break;
            case R.id.imageViewBackButtonSearch:
                linearLayoutMainHeader.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.GONE);
                isSearchViewOpen = false;
                // Refilling the same list object keeps the adapter's data in step with
                // adapterArrayList.
                adapterArrayList.clear();
                adapterArrayList.addAll(contactArrayLists);
                contactRecylerViewAdapter.notifyAdapter(adapterArrayList);
                contactRecylerViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Each edit filters with the trimmed, lower-cased text. This method runs once for each
     * setAdapter call.
     */
    private void doSearch() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editTextSearch.getText().toString().trim().toLowerCase(Locale.getDefault());
                filter(text);
            }
        });
    }

    /**
     * Matching is a case-insensitive substring test on the other user's name. For example, "an"
     * keeps "Anna" and "Dan" but drops "Bob". Empty text restores every row.
     */
    private void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        adapterArrayList.clear();
        if (charText.equals("")) {
            adapterArrayList.addAll(contactArrayLists);
        } else {
            for (ContactArrayList adapterModel : contactArrayLists) {
                if (adapterModel.getOtherUserName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    adapterArrayList.add(adapterModel);
                }
            }
        }
        contactRecylerViewAdapter.notifyAdapter(adapterArrayList);
        contactRecylerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowLoader() {
        ((HomeActivity) context).showLoader();
    }

    @Override
    public void onHideLoader() {
        ((HomeActivity) context).hideLoader();
    }

    @Override
    public void onError(String error) {
        ((HomeActivity) context).showToast(error);
    }

    @Override
    public void onSuccessRefershContact(ContactResponse contactResponse) {

        HashMap<String, String> contactHashMapList = new HashMap<>();
        // The saved id-to-name map is cleared before the loop, so it is left empty if the loop
        // throws partway.
        SharedPreference.getInstance(context).saveHashMapContact("pelvonexUserContactList", null);

        // Each returned contact is copied into a row model and inserted. A failed insert only
        // shows a toast, and the loop goes on with the next contact.
        for (int i = 0; i < contactResponse.getData().size(); i++) {

            ContactArrayList contactArrayList = new ContactArrayList();
            contactArrayList.setId(contactResponse.getData().get(i).getId());
            contactArrayList.setSelfId(contactResponse.getData().get(i).getSelfId());
            contactArrayList.setOtherUserId(contactResponse.getData().get(i).getOtherUserId());
            contactArrayList.setOtherUserName(contactResponse.getData().get(i).getOtherUserName());
            contactArrayList.setPhone(contactResponse.getData().get(i).getPhone());
            contactArrayList.setAvatar(contactResponse.getData().get(i).getAvatar());
            //insert new contact
            if (!DBHelperSingleton.getInstance().mDBDbHelper.insertContact(contactArrayList)) {

                Toast.makeText(context, "Contact insert failed",
                        Toast.LENGTH_SHORT).show();
            }

            // Builds an otherUserId-to-name map; a repeated id keeps the last name.
            contactHashMapList.put(contactResponse.getData().get(i).getOtherUserId()
                    , contactResponse.getData().get(i).getOtherUserName());

        }

        //save to shared prefrence
        SharedPreference.getInstance(context).
                saveHashMapContact("pelvonexUserContactList", contactHashMapList);

        adapterArrayList = new ArrayList<>();
        // The list is re-read from the table rather than taken from the response, so it comes back
        // sorted by name like every other load.
        contactArrayLists = DBHelperSingleton.getInstance()
                .mDBDbHelper.getAllContactFromLocalDb();

        // The adapter is only rebuilt when the table returned rows and the view is still there
        // (the user may have left the screen before the reply).
        if (contactArrayLists != null
                && contactArrayLists.size() != 0 && getView() != null) {
            adapterArrayList.addAll(contactArrayLists);
            setAdapter();
        }
    }

    /**
     * Shows the search, group and count controls, which stay in their layout state until the first
     * non-empty load. It then attaches a fresh adapter over adapterArrayList.
     */
    private void setAdapter() {
        imageViewSearch.setVisibility(View.VISIBLE);
        linearLayoutCreateGroupButton.setVisibility(View.VISIBLE);
        textViewContactCount.setVisibility(View.VISIBLE);
        // For example, 12 rows give "12 Contacts".
        textViewContactCount.setText(String.valueOf(adapterArrayList.size()) + " Contacts");

        contactRecylerViewAdapter = new ContactRecylerViewAdapter(context, adapterArrayList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Guarded because the bound RecyclerView is set to null after unbinding.
        if (recyclerViewContact != null) {
            recyclerViewContact.setLayoutManager(layoutManager);
            recyclerViewContact.setAdapter(contactRecylerViewAdapter);
        }

        doSearch();
    }

    /**
     * Handles a rejected session: it marks the user as logged out and as logging in for the first
     * time, then restarts at SplashActivity and closes this activity.
     */
    @Override
    public void onTokenChangeError(String errorMessage) {
        ((HomeActivity) context).showToast(errorMessage);
        SharedPreference.getInstance(context).setBoolean("isUserLogin",
                false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime",
                true);
        startActivity(new Intent(getActivity(), SplashActivity.class));
        AppUtils.startFromRightToLeft(getActivity());
        getActivity().finish();
    }

    /**
     * The position comes from the rows on screen, so it is read from adapterArrayList, which holds
     * the filtered list during a search.
     */
    @Override
    public void onContactClicked(int position) {
        ((HomeActivity) context).replaceFragmentFragment(ChatFragment
                        .newInstance(adapterArrayList.get(position).getAvatar(),
                        adapterArrayList.get(position).getOtherUserName(),
                        adapterArrayList.get(position).getOtherUserId(), "0", "", "0"),
                ChatFragment.TAG, true);
    }

    /*
  Hide soft keyboard
   */
    public void hideKeyboard() {
        // Assumes some view has focus; getCurrentFocus returning null would throw here.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
