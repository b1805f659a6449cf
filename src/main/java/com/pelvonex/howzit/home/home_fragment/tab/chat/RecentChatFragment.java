/*
 * Lists the user's recent one-to-one and group chats. The list is first built from the copy cached
 * in SharedPreference, then refreshed through RecentChatPresenter, whose results arrive via the
 * RecentChatView callbacks. A socket listener refreshes silently when a message for the logged-in
 * user arrives. Long presses start a selection whose row count and selected group IDs go to the
 * singleton's long-press listener. The host later calls onHomeRecentChatOperation to cancel or
 * delete that selection. Notification data passed to newInstance opens the matching chat directly.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.contact.ContactFragment;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.HomeFragmentCallbackListener;
import com.pelvonex.howzit.home.home_fragment.HomeRecentChatCallbackListener;
import com.pelvonex.howzit.home.home_fragment.tab.chat.adapter.RecentChatRecyclerViewAdapter;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecantChatResponse;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.delete_recent_chat.DeleteRecentChatParameter;
import com.pelvonex.howzit.home.home_fragment.tab.chat.recent_chat_search.RecentChatSearchFragment;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.ApplicationSingleton;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.utility.PelvonexHowzItApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RecentChatFragment extends Fragment implements RecentChatRecyclerViewAdapter.RecentChatClickLisnter, RecentChatCallbackListner.RecentChatView, HomeFragmentCallbackListener, HomeRecentChatCallbackListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Matched in onRequestPermissionsResult to tell this contacts request apart from others.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1001;
    @BindView(R.id.recylerViewRecentChat)
    RecyclerView recylerViewRecentChat;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views. Later callbacks
     * therefore check recylerViewRecentChat for null.
     */
    Unbinder unbinder;
    @BindView(R.id.textViewNoRecentChat)
    TextView textViewNoRecentChat;
    private View view;
    private Context context;
    private String mParam1, notify_ID, notify_NAME, notify_ICON;
    private String mParam2;
    private RecentChatPresenter recentChatPresenter;
    private RecentChatResponse recentChatResponse = null;
    /**
     * Stays "" when no arguments are given, so the notification branch in onCreateView is skipped.
     */
    private String notify_ISGROUP = "";
    private ArrayList<RecentChatArrayList> recentChatArrayLists;
    private RecentChatRecyclerViewAdapter recentChatRecyclerViewAdapter;
    private Socket socket;
    /**
     * Maps a receiver ID to the contact name saved on the device. It is reloaded on every
     * successful fetch.
     */
    private HashMap<String, String> pelvonexContactList = new HashMap<>();
    /**
     * IDs of selected groups that are not blocked. Its emptiness is reported to the long-press
     * listener.
     */
    private ArrayList<String> groupSelectArrayList = new ArrayList<>();

    /**
     * Passed to the adapter on cancel so rows leave selection mode.
     */
    private boolean isLongPressed = false;

    public RecentChatFragment() {
        // Required empty public constructor
    }

    /**
     * The four values are stored under ARG_PARAM1 to ARG_PARAM4 in this order and read back in the
     * same order in onCreate.
     */
    public static RecentChatFragment newInstance(String notify_ID, String notify_NAME, String notify_ICON, String notify_ISGROUP) {
        RecentChatFragment fragment = new RecentChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, notify_ID);
        args.putString(ARG_PARAM2, notify_NAME);
        args.putString(ARG_PARAM3, notify_ICON);
        args.putString(ARG_PARAM4, notify_ISGROUP);
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * Socket Event Listeners
     */
    /*
     * New message recieved Listener
     */
    private Emitter.Listener handleIncomingMessages = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Socket callbacks arrive off the main thread, so the work is posted to the UI thread,
            // and only while an activity is attached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            // Refreshes only when the message's receiver_id equals the logged-in
                            // user's ID. Failures such as a missing key are only printed.
                            if (SharedPreference.getInstance(context).getUser().getUserId().equals(data.getString("receiver_id"))) {
                                recentChatPresenter.callRecentChatWithoutLoaderApi();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    };
    /**
     * Number of rows selected in selection mode, sent to the long-press listener as a string.
     */
    private int count = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            notify_ID = getArguments().getString(ARG_PARAM1);
            notify_NAME = getArguments().getString(ARG_PARAM2);
            notify_ICON = getArguments().getString(ARG_PARAM3);
            notify_ISGROUP = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recent_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        socket = PelvonexHowzItApplication.getSocket();
        // Registers this fragment with the singleton so the home screen can route search clicks
        // and selection operations here.
        ApplicationSingleton.getInstance().setHomeFragmentCallbackListener(this);
        ApplicationSingleton.getInstance().setDeleteRecentChatCallBackListener(this);

        // context comes from onAttach, which runs before onCreateView, so it is already set here.
        recentChatPresenter = new RecentChatPresenter(context, this);

        recentChatResponse = SharedPreference.getInstance(context).getRecentChat();

        // With a cached response the list is shown at once and refreshed without a loader. Without
        // one, the fetch shows the loader.
        if (recentChatResponse != null) {
            recylerViewRecentChat.setVisibility(View.VISIBLE);
            textViewNoRecentChat.setVisibility(View.GONE);
            recentChatArrayLists = new ArrayList<>();
            recentChatArrayLists.addAll(recentChatResponse.getData());
            setAdapter();
            callRecentChatApi(false);
        } else {
            callRecentChatApi(true);
        }

        // Registered with each view and removed again in onDestroyView.
        socket.on("recieve message", handleIncomingMessages);

        // Only "0" (one-to-one) or "1" (group) opens a chat. A group passes its ID in the group
        // slot and leaves the receiver slot empty; a one-to-one chat does the reverse.
        if (notify_ISGROUP != null && (notify_ISGROUP.equalsIgnoreCase("0") || notify_ISGROUP.equalsIgnoreCase("1"))) {
            if (notify_ISGROUP.equals("1")) {
                ((HomeActivity) context).replaceFragmentFragment(ChatFragment.newInstance(notify_ICON, notify_NAME, "", notify_ISGROUP, notify_ID, "0"), ChatFragment.TAG, true);
            } else {
                ((HomeActivity) context).replaceFragmentFragment(ChatFragment.newInstance(notify_ICON, notify_NAME, notify_ID, notify_ISGROUP, "", "0"), ChatFragment.TAG, true);
            }
            // Nulling the flag keeps a recreated view from opening the same chat again, since
            // onCreate reads the arguments only once.
            notify_ISGROUP = null;
        }

        return view;
    }

    private void callRecentChatApi(boolean callWithLoader) {
        // Offline, no request is made and only a toast is shown, so any cached list stays as it
        // was.
        if (((HomeActivity) context).isInternetConneted()) {
            if (callWithLoader)
                recentChatPresenter.callRecentChatApi();
            else
                recentChatPresenter.callRecentChatWithoutLoaderApi();
        } else {
            ((HomeActivity) context).showToast(context.getResources().getString(R.string.no_internet_connection));
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the same listener instance registered in onCreateView, so a destroyed view
        // no longer gets refresh calls.
        socket.off("recieve message", handleIncomingMessages);
        unbinder.unbind();
    }

    @Override
    public void onRecentChatItemClicked(int position) {

        // Groups open by group ID and users by receiver ID. The block flag is passed through in
        // both cases.
        if (recentChatArrayLists.get(position).getIsGroup().equals("1")) {
            ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(ChatFragment.newInstance(recentChatArrayLists.get(position).getThumb(), recentChatArrayLists.get(position).getDisplayName(), "", recentChatArrayLists.get(position).getIsGroup(), recentChatArrayLists.get(position).getGroupId(), recentChatArrayLists.get(position).getIsBlock()), ChatFragment.TAG, true);
        } else {
            ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(ChatFragment.newInstance(recentChatArrayLists.get(position).getThumb(), recentChatArrayLists.get(position).getDisplayName(), recentChatArrayLists.get(position).getReceiverId(), recentChatArrayLists.get(position).getIsGroup(), "", recentChatArrayLists.get(position).getIsBlock()), ChatFragment.TAG, true);
        }

    }

    @Override
    public void onRecentChatLongPressed(int position) {

        // Starts selection with this row. Each long press adds one to count.
        recentChatArrayLists.get(position).setSelected(true);
        isLongPressed = true;
        count++;

        // Only groups that are not blocked are tracked. For example, selecting one user and one
        // unblocked group gives count 2 and a list of size 1, so the last argument is false.
        if (recentChatArrayLists.get(position).getIsGroup().equals("1") && !recentChatArrayLists.get(position).getIsBlock().equals("1")) {
            groupSelectArrayList.add(recentChatArrayLists.get(position).getGroupId());
        }

        ApplicationSingleton.getInstance().getLongPressCallbackListener().onRecentLongPressClicked(true, count + "", groupSelectArrayList.size() == 0);


    }

    @Override
    public void onChatClickedAfterLongPress(int position, boolean isSelected) {

        try {

            // Runs only in selection mode. The flag from the adapter decides whether count rises
            // or falls.
            recentChatArrayLists.get(position).setSelected(isSelected);

            if (isSelected) {
                count++;

                if (recentChatArrayLists.get(position).getIsGroup().equals("1") && !recentChatArrayLists.get(position).getIsBlock().equals("1")) {
                    groupSelectArrayList.add(recentChatArrayLists.get(position).getGroupId());
                }
            } else {
                count--;

                if (recentChatArrayLists.get(position).getIsGroup().equals("1") && !recentChatArrayLists.get(position).getIsBlock().equals("1")) {
                    // Removes one entry equal to this group ID, mirroring the add above.
                    groupSelectArrayList.remove(recentChatArrayLists.get(position).getGroupId());
                }
            }

            isLongPressed = true;

            // Reports the updated count, and whether any unblocked group is still selected, after
            // every toggle.
            ApplicationSingleton.getInstance().getLongPressCallbackListener().onRecentLongPressClicked(true, count + "", groupSelectArrayList.size() == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onImageClicked(int position) {
        // The image viewer receives the file name, thumbnail, display name and avatar under the
        // listed extra keys.
        if (recentChatArrayLists.get(position) != null) {
            startActivity(new Intent(context, UserVIewImageActivity.class).putExtra("AvatarFileName", recentChatArrayLists.get(position).getFilename()).putExtra("AvatarThumbnail", recentChatArrayLists.get(position).getThumb()).putExtra("UserName", recentChatArrayLists.get(position).getDisplayName()).putExtra("UserImage", recentChatArrayLists.get(position).getAvatar()));
        }
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {

        // With contacts permission granted the contact list opens at once. Otherwise the request's
        // result is handled in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            ((HomeActivity) context).replaceFragmentFragment(new ContactFragment(), ContactFragment.TAG, true);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_PICK_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PICK_CONTACTS) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ((HomeActivity) context).replaceFragmentFragment(new ContactFragment(), ContactFragment.TAG, true);
            } else {
                ((HomeActivity) context).showToast("Permission not Granted");
            }
        }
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
    public void onError(String errorMessage) {
        // Drops the in-memory response on any error.
        recentChatResponse = null;
        // "Not Found", in any case, means there are no recent chats. The cache is cleared without
        // a toast, while other errors are shown to the user.
        if (errorMessage.equalsIgnoreCase("Not Found")) {
            SharedPreference.getInstance(context).putObject("recentChat", null);
        } else {
            ((HomeActivity) context).showToast(errorMessage);
        }

        // The view may already be destroyed and its bindings nulled, so the list is hidden and the
        // empty message shown only while bound.
        if (recylerViewRecentChat != null) {
            recylerViewRecentChat.setVisibility(View.INVISIBLE);
            textViewNoRecentChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessRecentChat(RecentChatResponse response) {
        // Contact names are applied before caching, so the cache also holds them.
        pelvonexContactList = SharedPreference.getInstance(context).getHashMapContact("pelvonexUserContactList");

        // Skipped when the fragment is no longer attached, so a late response neither changes the
        // cache nor touches views.
        if (isAdded()) {
            if (pelvonexContactList != null && pelvonexContactList.size() != 0) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // Only one-to-one chats whose receiver ID is a saved contact get the local
                    // contact name. Groups keep the server name.
                    if (pelvonexContactList.containsKey(response.getData().get(i).getReceiverId()) && !response.getData().get(i).getIsGroup().equalsIgnoreCase("1")) {
                        response.getData().get(i).setDisplayName(pelvonexContactList.get(response.getData().get(i).getReceiverId()));
                    }
                }
            }
            SharedPreference.getInstance(context).putObject("recentChat", response);
            if (recylerViewRecentChat != null) {
                recylerViewRecentChat.setVisibility(View.VISIBLE);
                textViewNoRecentChat.setVisibility(View.GONE);
                recentChatArrayLists = new ArrayList<>();
                recentChatArrayLists.addAll(response.getData());
                // A new adapter is built from a fresh copy of the response list, so row indexes
                // match recentChatArrayLists.
                setAdapter();
            }
        }
    }

    @Override
    public void onSuccessDeleteChat(DeleteRecantChatResponse response) {
        // Reloads with the loader after a delete and tells the long-press listener that selection
        // has ended.
        recentChatPresenter.callRecentChatApi();
        ApplicationSingleton.getInstance().getLongPressCallbackListener().onRecentLongPressClicked(false, "", true);
    }

    private void setAdapter() {
        // Creates a new adapter and layout manager on every call, and attaches them only while the
        // RecyclerView is bound.
        recentChatRecyclerViewAdapter = new RecentChatRecyclerViewAdapter(context, recentChatArrayLists, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        if (recylerViewRecentChat != null) {
            recylerViewRecentChat.setLayoutManager(layoutManager);
            recylerViewRecentChat.setAdapter(recentChatRecyclerViewAdapter);
        }
    }

    @Override
    public void onTokenChangeError(String errorMessage) {
        ((HomeActivity) context).showToast(errorMessage);
        if (getActivity() != null) {
            // Marks the user as logged out and sets the first-time flag before the splash screen
            // starts, then finishes the home activity.
            SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
            SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
            startActivity(new Intent(getActivity(), SplashActivity.class));
            AppUtils.startFromRightToLeft(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onHomeSearchClicked(int position) {
        // Acts only for position 0 and a non-empty list, handing the current list to the search
        // screen.
        if (position == 0) {
            if (recentChatArrayLists != null && recentChatArrayLists.size() != 0) {
                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(RecentChatSearchFragment.newInstance(recentChatArrayLists), RecentChatSearchFragment.TAG, true);
            }
        }
    }

    @Override
    public void onHomeRecentChatOperation(int operation) {
        if (operation == 0) {
            // Operation 0 cancels selection: counters, tracked groups and row flags are reset.
            isLongPressed = false;
            count = 0;
            groupSelectArrayList = new ArrayList<>();
            ApplicationSingleton.getInstance().getLongPressCallbackListener().onRecentLongPressClicked(false, "", true);
            for (int i = 0; i < recentChatArrayLists.size(); i++) {
                recentChatArrayLists.get(i).setSelected(false);
            }
            recentChatRecyclerViewAdapter.notifyAdapter(recentChatArrayLists, isLongPressed);
            recentChatRecyclerViewAdapter.notifyDataSetChanged();
        } else if (operation == 1) {
            ArrayList<String> userArray = new ArrayList<>();
            ArrayList<String> groupArray = new ArrayList<>();
            for (int i = 0; i < recentChatArrayLists.size(); i++) {
                if (recentChatArrayLists.get(i).isSelected()) {
                    if (recentChatArrayLists.get(i).getIsGroup().equals("0")) {
                        userArray.add(recentChatArrayLists.get(i).getReceiverId());
                    } else if (recentChatArrayLists.get(i).getIsGroup().equals("1") && recentChatArrayLists.get(i).getIsBlock().equals("1")) {
                        groupArray.add(recentChatArrayLists.get(i).getGroupId());
                    }
                }
            }

            DeleteRecentChatParameter deleteRecentChatParameter = new DeleteRecentChatParameter();
            deleteRecentChatParameter.setMultiGroupId(groupArray);
            deleteRecentChatParameter.setMultiOtherUserId(userArray);
            // The reset below runs right after the call. The list refresh and the end of selection
            // follow in onSuccessDeleteChat.
            recentChatPresenter.callDeleteRecentChat(deleteRecentChatParameter);
            isLongPressed = false;
            count = 0;
            groupSelectArrayList = new ArrayList<>();


        }
    }
}
