/*
 * Builds the home screen: a header with a tab strip (CHAT, STATUS), a search button, a popup menu
 * and a selection bar for long-pressed chats, plus one tab fragment swapped into a container below
 * them. onCreateView binds the views, registers this fragment in ApplicationSingleton as the
 * long-press listener, creates the app folders on external storage once write permission is held,
 * and restores the last tab stored in SharedPreference under "tabPositionForHome". onTabSelected
 * writes that key and the back-key handler set in onResume reads it. Notification values passed to
 * newInstance open the chat tab for that chat. Button presses go to listeners fetched from
 * ApplicationSingleton, and the host context is cast to HomeActivity.
 */
package com.pelvonex.howzit.home.home_fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.group.list.GroupContactFragment;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.call.RecentCallFragment;
import com.pelvonex.howzit.home.home_fragment.tab.chat.RecentChatFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.RecentStatusFragment;
import com.pelvonex.howzit.profile.ProfileFragment;
import com.pelvonex.howzit.utility.ApplicationSingleton;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Listens to its own TabLayout for tab changes and is also the long-press listener that
 * ApplicationSingleton hands out.
 */
public class HomeFragment extends Fragment implements TabLayout.OnTabSelectedListener, HomeRecentChatLongPressCallbackListener {

    public static final String TAG = HomeFragment.class.getSimpleName();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private Context context;
    Unbinder unbinder;
    @BindView(R.id.imageViewSearchButton)
    ImageView imageViewSearchButton;
    @BindView(R.id.imageViewSideMenu)
    ImageView imageViewSideMenu;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private View view;
    /**
     * The notification target comes in through newInstance and is read in onCreate. It is handed
     * to RecentChatFragment.newInstance when the chat tab opens from a notification.
     */
    private String notify_ID;
    private String notify_NAME;
    private String notify_ICON;
    /**
     * Starts as "" so that, with no arguments, the "0"/"1" check in onCreateView fails and a plain
     * RecentChatFragment opens. It is set to null after its first use.
     */
    private String notify_ISGROUP = "";
    @BindView(R.id.relativeLayoutMainHeader)
    RelativeLayout relativeLayoutMainHeader;
    @BindView(R.id.relativeLayoutDeleteChat)
    LinearLayout relativeLayoutDeleteChat;
    @BindView(R.id.imageViewBackOperation)
    ImageView imageViewBackOperation;
    @BindView(R.id.textViewCount)
    TextView textViewCount;
    @BindView(R.id.imageViewMuteOperation)
    ImageView imageViewMuteOperation;
    @BindView(R.id.imageViewDeleteOperation)
    ImageView imageViewDeleteOperation;
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the four values in the arguments Bundle so they survive the system re-creating the
     * fragment through the empty constructor. Any of them may be null, and an isGroup value other
     * than "0" or "1" opens no particular chat.
     */
    public static HomeFragment newInstance(String notify_ID, String notify_NAME, String notify_ICON, String notify_ISGROUP) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, notify_ID);
        args.putString(ARG_PARAM2, notify_NAME);
        args.putString(ARG_PARAM3, notify_ICON);
        args.putString(ARG_PARAM4, notify_ISGROUP);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built with the constructor directly, and
        // then the fields keep their defaults.
        if (getArguments() != null) {
            notify_ID = getArguments().getString(ARG_PARAM1);
            notify_NAME = getArguments().getString(ARG_PARAM2);
            notify_ICON = getArguments().getString(ARG_PARAM3);
            notify_ISGROUP = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // This must come before the tab setup below, because tabLayout stays null until binding
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        // The first tab added is selected automatically before the selection listener is attached.
        // That first selection therefore fires no onTabSelected and loads no fragment, which is
        // why the saved-position branch below adds one itself.
        tabLayout.addTab(tabLayout.newTab().setText("CHAT"));
        tabLayout.addTab(tabLayout.newTab().setText("STATUS"));
        ApplicationSingleton.getInstance().setLongPressCallbackListener(this);
        // Below API 23 the storage permission is granted at install, so the folders are created at
        // once. From API 23 on they are created here only if the permission is already held;
        // otherwise they are created in onRequestPermissionsResult under code 12321.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkStoragePermission()) {
                createHowzitFolder();
            } else {
                requestStoragePermission(12321);
            }
        } else {
            createHowzitFolder();
        }
        // The listener is attached before the saved tab is selected so that select() reaches
        // onTabSelected, which loads that tab's fragment and saves its position again.
        tabLayout.addOnTabSelectedListener(this);
        // This is the last tab the user picked, saved by saveTabPosition. It is 0
        // if nothing was ever saved.
        int savedTabPosition = SharedPreference.getInstance(context).getInt("tabPositionForHome", 0);
        // Example: a saved value of 1 makes getTabAt(1).select() move off the auto-selected CHAT
        // tab, and onTabSelected(1) then puts RecentStatusFragment in the container. With 0, CHAT
        // is already selected and select() would only fire onTabReselected, so the fragment is
        // added here. The notification data is used only on this branch; with a saved 1 it is
        // ignored.
        if (savedTabPosition == 0) {
            if (notify_ISGROUP != null && (notify_ISGROUP.equalsIgnoreCase("0") || notify_ISGROUP.equalsIgnoreCase("1"))) {
                RecentChatFragment fragment = RecentChatFragment.newInstance(notify_ID, notify_NAME, notify_ICON, notify_ISGROUP);
                addFragmentOnTab(fragment);
                // Cleared because onCreateView runs again whenever the view is re-created, while
                // onCreate does not. Without this, the notification's chat would open again each
                // time.
                notify_ISGROUP = null;
            } else {
                addFragmentOnTab(new RecentChatFragment());
            }
        } else {
            TabLayout.Tab savedTab = tabLayout.getTabAt(savedTabPosition);
            savedTab.select();
        }
        return view;
    }

    /**
     * Creates a Sent and a Receive folder for images, audio, documents, voice recordings and video
     * under /sdcard/Howzit/media, plus a profile folder. mkdirs makes missing parents, and its
     * result is ignored, so folders that already exist are fine. An empty .nomedia file, which the
     * Android media scanner skips, goes only into each Sent folder and the profile folder.
     * createNewFile returns false if the file exists, and an IOException is printed while the next
     * folder is still tried.
     */
    private void createHowzitFolder() {
        File howzitFolder = new File("/sdcard/Howzit//");
        howzitFolder.mkdirs();
        File howzitMediaFolder = new File("/sdcard/Howzit/media/");
        howzitMediaFolder.mkdirs();
        File dirImageSnd = new File("/sdcard/Howzit/media/Howzit Images/Sent//");
        dirImageSnd.mkdirs();
        File noMedia = new File(dirImageSnd + "/.nomedia");
        try {
            noMedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dirImageRcv = new File("/sdcard/Howzit/media/Howzit Images/Receive//");
        dirImageRcv.mkdirs();
        File dirProfileSnd = new File("/sdcard/Howzit/media/Howzit Profile//");
        dirProfileSnd.mkdirs();
        File noMediaProfile = new File(dirProfileSnd + "/.nomedia");
        try {
            noMediaProfile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dirAudioSnd = new File("/sdcard/Howzit/media/Howzit Audio/Sent//");
        dirAudioSnd.mkdirs();
        File noMediaAudio = new File(dirAudioSnd + "/.nomedia");
        try {
            noMediaAudio.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dirAudioRcv = new File("/sdcard/Howzit/media/Howzit Audio/Receive//");
        dirAudioRcv.mkdirs();
        File dirDocumentSnd = new File("/sdcard/Howzit/media/Howzit Document/Sent//");
        dirDocumentSnd.mkdirs();
        File noMediaDocument = new File(dirDocumentSnd + "/.nomedia");
        try {
            noMediaDocument.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dirDocumentRcv = new File("/sdcard/Howzit/media/Howzit Document/Receive//");
        dirDocumentRcv.mkdirs();
        File dirVoiceSnd = new File("/sdcard/Howzit/media/Voice Recording/Sent//");
        dirVoiceSnd.mkdirs();
        File noMediaVoice = new File(dirVoiceSnd + "/.nomedia");
        try {
            noMediaVoice.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dirVoiceRcv = new File("/sdcard/Howzit/media/Voice Recording/Receive//");
        dirVoiceRcv.mkdirs();
        File dirVideoSnd = new File("/sdcard/Howzit/media/Howzit Video/Sent//");
        dirVideoSnd.mkdirs();
        File noMediaVideo = new File(dirVideoSnd + "/.nomedia");
        try {
            noMediaVideo.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dirVideoRcv = new File("/sdcard/Howzit/media/Howzit Video/Receive//");
        dirVideoRcv.mkdirs();
    }

    /**
     * Replaces whatever is in relativeLayoutHomeFragmentContainer, so only one tab fragment shows
     * at a time. No back-stack entry is added, so the back key is handled in onResume instead. It
     * uses the manager this fragment belongs to, not its child manager.
     */
    private void addFragmentOnTab(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.relativeLayoutHomeFragmentContainer, fragment)
                .commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each case loads a fresh fragment and stores its position. An index without a case does
        // nothing.
        int index = tab.getPosition();
        switch (index) {
            case 0:
                addFragmentOnTab(new RecentChatFragment());
                saveTabPosition(0);
                break;
            case 1:
                addFragmentOnTab(new RecentStatusFragment());
                saveTabPosition(1);
                break;
            case 2:
                addFragmentOnTab(new RecentCallFragment());
                saveTabPosition(2);
                break;
        }
    }

    /**
     * Persisted so that onCreateView can reopen this tab and the back key can tell whether CHAT is
     * showing.
     */
    private void saveTabPosition(int position) {
        SharedPreference.getInstance(context).setInt("tabPositionForHome", position);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for SharedPreference, the popup menu and the HomeActivity casts. The casts throw
        // ClassCastException if the host is another activity.
        this.context = context;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and clears the click listeners. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.imageViewSearchButton, R.id.imageViewSideMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewSearchButton:
                // Passes the selected tab index so the listener registered in ApplicationSingleton
                // knows which list to search. A listener must have been registered before the tap.
                ApplicationSingleton.getInstance().getHomeFragmentCallbackListener().onHomeSearchClicked(tabLayout.getSelectedTabPosition());
                break;
            case R.id.imageViewSideMenu:
                PopupMenu popup = new PopupMenu(context, imageViewSideMenu);
                popup.getMenuInflater().inflate(R.menu.howz_it_pop_up_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so an entry whose title
                        // changes falls through every branch and does nothing.
                        if ("New Group".contentEquals(item.getTitle())) {
                            DBHelperSingleton.getInstance();
                            ArrayList<ContactArrayList> allContact = DBHelperSingleton.mDBDbHelper.getAllContactFromLocalDb();
                            // Creating a group needs at least one contact in the local database. A
                            // null or empty list only shows a toast.
                            if (allContact != null && allContact.size() > 0) {
                                GroupContactFragment groupcontactFragment = GroupContactFragment.newInstance(allContact);
                                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(groupcontactFragment, GroupContactFragment.TAG, true);
                            } else {
                                ((HomeActivity) context).showToast("Please Sync your contact first");
                            }

                        } else if ("Settings".contentEquals(item.getTitle())) {
                        } else if ("Profile".contentEquals(item.getTitle())) {
                            ProfileFragment profileFragment = new ProfileFragment();
                            ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(profileFragment, ProfileFragment.TAG, true);
                        }

                        // Returns true for every item, unmatched titles included, so the click
                        // always counts as handled.
                        return true;
                    }
                });
                popup.show();
                break;
        }
    }

    private boolean checkStoragePermission() {
        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestStoragePermission(int requestCode) {
        // The answer arrives in onRequestPermissionsResult carrying this same request code.
        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12321) {
            // grantResults can be empty if the request was interrupted. On denial nothing is
            // created, and the next onCreateView asks again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createHowzitFolder();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view needs focus in touch mode to receive hardware keys through an
        // OnKeyListener. This is redone on each resume because focus may have moved elsewhere.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is handled, and all other events return false and pass
                // on. Example: on STATUS (saved 1), the first back selects CHAT, and onTabSelected
                // saves 0. A second back then reads 0 and calls the activity's onBackPressed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    int tabPosition = SharedPreference.getInstance(context).getInt("tabPositionForHome", 0);
                    if (tabPosition != 0) {
                        TabLayout.Tab chatTab = tabLayout.getTabAt(0);
                        chatTab.select();
                    } else {
                        getActivity().onBackPressed();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRecentLongPressClicked(boolean show, String count, boolean noUnblockedGroupSelected) {
        // A count of "0" means nothing is selected any more, so operation 0 is sent, as the back
        // button does, instead of showing "0". count must not be null.
        if (count.equals("0")) {
            ApplicationSingleton.getInstance().getDeleteRecentChatCallBackListener().onHomeRecentChatOperation(0);
        } else if (show) {
            textViewCount.setText(count);
            relativeLayoutDeleteChat.setVisibility(View.VISIBLE);
            // The delete icon shows only when noUnblockedGroupSelected is true. The count and header show
            // either way.
            if (noUnblockedGroupSelected) {
                imageViewDeleteOperation.setVisibility(View.VISIBLE);
            } else {
                imageViewDeleteOperation.setVisibility(View.GONE);
            }
        } else {
            // When show is false, only the selection bar is hidden; relativeLayoutMainHeader is
            // never toggled here.
            relativeLayoutDeleteChat.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imageViewBackOperation, R.id.imageViewDeleteOperation, R.id.imageViewMuteOperation})
    public void onRecentChatViewClicked(View view) {
        // Maps each button to an operation code for the ApplicationSingleton listener: back sends
        // 0, delete sends 1, and mute shows a toast and then sends 0.
        switch (view.getId()) {
            case R.id.imageViewBackOperation:
                ApplicationSingleton.getInstance().getDeleteRecentChatCallBackListener().onHomeRecentChatOperation(0);
                break;
            case R.id.imageViewDeleteOperation:
                ApplicationSingleton.getInstance().getDeleteRecentChatCallBackListener().onHomeRecentChatOperation(1);
                break;
            case R.id.imageViewMuteOperation:
                ((HomeActivity) context).showToast("Under Development");
                ApplicationSingleton.getInstance().getDeleteRecentChatCallBackListener().onHomeRecentChatOperation(0);
                break;
        }
    }
}
