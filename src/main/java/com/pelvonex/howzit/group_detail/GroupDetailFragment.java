/*
 * Shows the details of one chat group and lets the user act on it. The group id from the arguments
 * drives a GroupDetailPresenter request, and onSuccessGroupInfo fills the header, flags, media
 * strip and member list from the reply. The GroupDetailView callbacks share two pieces of state,
 * groupInfoResponse and groupMemberLists, and edit them in place after admin, remove, leave and
 * mute calls. A member tap opens GroupFunctionDialog, which calls back into
 * onClickedAddDismissAdmin or onClickedRemoveMember; these pass the list position to the
 * presenter, and the matching success callback edits that index. The calls must come in lifecycle
 * order: onAttach sets context, onCreate reads the arguments, and onCreateView binds the views and
 * starts the fetch.
 */
package com.pelvonex.howzit.group_detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.group_detail.adapter.GroupMemberNonScrollableListViewAdapter;
import com.pelvonex.howzit.group_detail.add_participant.AddParticipantActivity;
import com.pelvonex.howzit.group_detail.group_change_Icon.GroupChangeIconActivity;
import com.pelvonex.howzit.group_detail.group_operation.GroupFunctionDialog;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.AddNewAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.DismissAdminResponse;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveFromGroupParameter;
import com.pelvonex.howzit.group_detail.group_operation.model.RemoveGroupResponse;
import com.pelvonex.howzit.group_detail.group_rename.GroupNameEditFragment;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;
import com.pelvonex.howzit.group_detail.model.GroupInfoParameter;
import com.pelvonex.howzit.group_detail.model.GroupInfoResponse;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.media_gallery.ImageSaver;
import com.pelvonex.howzit.media_gallery.MediaGalleryFragment;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.user_detail.UserDetailFragment;
import com.pelvonex.howzit.user_detail.adapter.MediaRecyclerViewAdapter;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.NonScrollListView;
import com.pelvonex.howzit.utility.SharedPreference;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class GroupDetailFragment extends Fragment implements GroupDetailCallbackListener.GroupDetailView,
        GroupMemberNonScrollableListViewAdapter.GroupInfoMemberAdapterClickListner,
        GroupFunctionDialog.GroupMemberDialogClickListener, MediaRecyclerViewAdapter.ImageAdapterClickListener {

    /**
     * Bundle keys for the group id and name. newInstance writes them and onCreate reads them back,
     * so both sides must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = GroupDetailFragment.class.getSimpleName();
    @BindView(R.id.tvNoParticipantGrp)
    TextView tvNoParticipantGrp;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar_image)
    ImageView toolbarImage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchMuteNotification)
    Switch switchMuteNotification;
    @BindView(R.id.cardViewMuteNotification)
    CardView cardViewMuteNotification;
    @BindView(R.id.imageViewEditGroupName)
    ImageView imageViewEditGroupName;
    @BindView(R.id.textViewGroupCreatedBy)
    TextView textViewGroupCreatedBy;
    @BindView(R.id.textViewGroupName)
    EmojiconTextView textViewGroupName;
    @BindView(R.id.recylerViewMedia)
    RecyclerView recylerViewMedia;
    @BindView(R.id.textViewMediaCount)
    TextView textViewMediaCount;
    @BindView(R.id.cardViewMedia)
    CardView cardViewMedia;
    @BindView(R.id.linearLayoutExitGroup)
    LinearLayout linearLayoutExitGroup;
    @BindView(R.id.listViewGroupMembers)
    NonScrollListView listViewGroupMembers;
    @BindView(R.id.linearLayoutAddParticipants)
    LinearLayout linearLayoutAddParticipants;
    @BindView(R.id.textViewParticipantCount)
    TextView textViewParticipantCount;
    @BindView(R.id.linearLayoutReportGroup)
    LinearLayout linearLayoutReportGroup;
    /**
     * Latest group info from the server, which is null until the first onSuccessGroupInfo. Later
     * handlers read its flags isAdmin, isLeave and isMute as the strings "1" or "0".
     */
    private GroupInfoResponse groupInfoResponse;
    /**
     * Set in onAttach, which runs before onCreateView. It is cast to HomeActivity in many methods,
     * so this fragment relies on being hosted by HomeActivity.
     */
    private Context context;
    private Unbinder unbinder;
    private View view;
    private AlertDialog.Builder alertDialogBuilder;
    private GroupDetailPresenter groupDetailPresenter;
    private GroupMemberNonScrollableListViewAdapter listViewAdapter;

    /**
     * Members shown in the list, rebuilt on each info reply. Positions sent to the presenter come
     * back to the success callbacks as indexes into this list, so it must not be reordered while a
     * request is pending.
     */
    private ArrayList<GroupInfoMemberList> groupMemberLists = new ArrayList<>();
    /**
     * Keeps "0" only when newInstance set no arguments.
     */
    private String groupId = "0";
    private String groupName = "";
    /**
     * Maps a member id to a locally known display name. It is loaded from shared preferences in
     * onCreateView.
     */
    private HashMap<String, String> pelvonexContactList = new HashMap<>();

    public GroupDetailFragment() {
        // Required empty public constructor
    }

    /**
     * groupId and groupName are read back in onCreate.
     */
    public static GroupDetailFragment newInstance(String groupId, String groupName) {
        GroupDetailFragment fragment = new GroupDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, groupId);
        args.putString(ARG_PARAM2, groupName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString(ARG_PARAM1);
            groupName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_group_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((HomeActivity) Objects.requireNonNull(getActivity())).setSupportActionBar(toolbar);
        ActionBar actionBar = ((HomeActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(groupName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

        pelvonexContactList = SharedPreference.getInstance(context).getHashMapContact("pelvonexUserContactList");
        groupDetailPresenter = new GroupDetailPresenter(context, this);

        // The info request runs on every view creation, so coming back to this fragment from the
        // back stack reloads the screen.
        GroupInfoParameter parameter = new GroupInfoParameter();
        parameter.setGroupId(groupId);
        groupDetailPresenter.callGroupInfo(parameter);

        // onCheckedChanged also fires when onSuccessGroupInfo or onSuccessMuteUnMuteNotification
        // call setChecked. The isPressed check filters those out, so only a real touch sends the
        // mute request and a server update cannot loop back into another call.
        switchMuteNotification.setOnCheckedChangeListener(null);
        switchMuteNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    groupDetailPresenter.callMuteUnMuteApi(groupId, "1");
                }
            }
        });
        return view;
    }


    /**
     * Shows the thumbnails in a horizontal list. The adapter reports taps through
     * onGalleryItemClick, which opens the full media list.
     */
    private void setAdapter(ArrayList<String> galleryThumbnailList) {
        MediaRecyclerViewAdapter adapter = new MediaRecyclerViewAdapter(context, galleryThumbnailList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        if (recylerViewMedia != null) {
            recylerViewMedia.setLayoutManager(layoutManager);
            recylerViewMedia.setAdapter(adapter);
        }
    }

    /**
     * Attaches a new adapter over groupMemberLists. With an empty list no adapter is set, so the
     * view keeps whatever it showed before.
     */
    private void setCommanGroupAdapter() {
        if (groupMemberLists.size() != 0) {
            listViewGroupMembers.setFocusable(false);
            listViewAdapter = new GroupMemberNonScrollableListViewAdapter(context, groupMemberLists, this);
            if (listViewGroupMembers != null) {
                listViewGroupMembers.setAdapter(listViewAdapter);
            }
        }
    }

    /**
     * The settings item is consumed with no action. Every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only the positive button sends a request, and the dialog cannot be dismissed by touching
     * outside it. Cancel just closes it.
     */
    private void exitGroupDialog() {

        alertDialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        alertDialogBuilder.setTitle(groupName);
        // set dialog message
        alertDialogBuilder.setMessage(getResources().getString(R.string.AreYouSure)).setCancelable(false).setPositiveButton(getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                RemoveFromGroupParameter parameter = new RemoveFromGroupParameter();
                parameter.setGroupId(groupId);
                // An empty member id together with position -1 marks the current user leaving.
                // onSuccessRemoveFromGroup checks for -1 to take the self-leave branch instead of
                // removing by index.
                parameter.setMemberId("");
                groupDetailPresenter.callRemoveFromGroup(parameter, -1);
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /*Callback Listener*/
    @Override
    public void onSuccessGroupInfo(GroupInfoResponse response) {
        // The user may have left the screen before the reply; a new view loads the info again.
        if (getView() == null) {
            return;
        }
        this.groupInfoResponse = response;
        // Replaces server usernames with local contact names wherever the member id is a key in
        // the map. For example, if the map holds "42" → "Ann", member "42" is shown as "Ann", and
        // members not in the map keep the server name.
        if (pelvonexContactList != null && pelvonexContactList.size() != 0) {
            for (int i = 0; i < response.getData().getGroupMember().size(); i++) {
                if (pelvonexContactList.containsKey(response.getData().getGroupMember().get(i).getMemberId())) {
                    response.getData().getGroupMember().get(i).setUsername(pelvonexContactList.get(response.getData().getGroupMember().get(i).getMemberId()));
                }
            }
        }


        // The list is rebuilt from the reply, so local edits from earlier admin or removal
        // callbacks are replaced by the server's current state.
        groupMemberLists = new ArrayList<>();
        groupMemberLists.addAll(response.getData().getGroupMember());
        // isLeave "1" means the user is no longer a participant. The exit, rename and mute
        // controls are hidden and the no-participant note is shown. Any other value shows the
        // controls again.
        if (response.getData().getIsLeave().equals("1")) {
            linearLayoutExitGroup.setVisibility(View.GONE);
            imageViewEditGroupName.setVisibility(View.GONE);
            cardViewMuteNotification.setVisibility(View.GONE);
            tvNoParticipantGrp.setVisibility(View.VISIBLE);
        } else {
            tvNoParticipantGrp.setVisibility(View.GONE);
            linearLayoutExitGroup.setVisibility(View.VISIBLE);
            imageViewEditGroupName.setVisibility(View.VISIBLE);
            cardViewMuteNotification.setVisibility(View.VISIBLE);
        }
        // Only admins see the add-participants row.
        if (response.getData().getIsAdmin().equals("1")) {
            linearLayoutAddParticipants.setVisibility(View.VISIBLE);
        } else {
            linearLayoutAddParticipants.setVisibility(View.GONE);
        }
        if (response.getData().getIsMute().equals("1")) {
            switchMuteNotification.setChecked(true);
        } else {
            switchMuteNotification.setChecked(false);
        }
        textViewGroupName.setText(response.getData().getGroupName());
        textViewGroupCreatedBy.setText("Created By " + response.getData().getCreatedBy() + " " + response.getData().getCreatedAt());
        textViewParticipantCount.setText("" + groupMemberLists.size());


        // The media card appears only when thumbnails exist, and the count shown is the number of
        // thumbnails. The gallery opened on tap uses getMedia instead.
        if (response.getData().getMediaThumbnail() != null && response.getData().getMediaThumbnail().size() != 0) {
            cardViewMedia.setVisibility(View.VISIBLE);
            textViewMediaCount.setText("" + response.getData().getMediaThumbnail().size());
            setAdapter(response.getData().getMediaThumbnail());
        } else {
            cardViewMedia.setVisibility(View.GONE);
        }
        setCommanGroupAdapter();
        // Looks for a cached file named by the group filename in the profile folder. When it
        // exists, the image is shown from disk with no network request.
        Bitmap bitmap = ((HomeActivity) context).getFolderImage("/sdcard/Howzit/media/Howzit Profile//", response.getData().getGroupFilename());
        if (bitmap != null) {
            toolbarImage.setImageBitmap(bitmap);
        } else {
            // With writable storage, Glide shows the thumbnail at once and DownloadImageTask
            // fetches the full image. The task then replaces the thumbnail and saves the file, so
            // the next visit finds it at the cache lookup. Without writable storage only the
            // thumbnail is shown.
            if (ImageSaver.isExternalStorageWritable()) {
                Glide.with(context).load(response.getData().getGroupThumbnail()).into(toolbarImage);
                new DownloadImageTask(toolbarImage).execute(response.getData().getGroupImg());
            } else {
                Glide.with(context).load(response.getData().getGroupThumbnail()).into(toolbarImage);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the icon change and 2 from add participants, both started in
        // onViewClicked. Either one reloads group info whatever the resultCode, so a cancelled
        // screen also triggers a refetch.
        if (requestCode == 2) {
            GroupInfoParameter parameter = new GroupInfoParameter();
            parameter.setGroupId(groupId);
            groupDetailPresenter.callGroupInfo(parameter);
        } else if (requestCode == 1) {
            GroupInfoParameter parameter = new GroupInfoParameter();
            parameter.setGroupId(groupId);
            groupDetailPresenter.callGroupInfo(parameter);
        }
    }

    /**
     * Nothing is updated here. The shown name changes only when group info is loaded again.
     */
    @Override
    public void onSuccessGroupRename(GroupRenameResponse response, String updatedName) {

    }

    @Override
    public void onSuccessMakeAdmin(AddNewAdminResponse response, int position) {
        // position is the index passed through onClickedAddDismissAdmin. The member is marked
        // admin locally without reloading the group.
        groupMemberLists.get(position).setIsAdmin("1");
        listViewAdapter.notifyAdapter(groupMemberLists);
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessDismissAdmin(DismissAdminResponse response, int position) {
        groupMemberLists.get(position).setIsAdmin("0");
        listViewAdapter.notifyAdapter(groupMemberLists);
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessRemoveFromGroup(RemoveGroupResponse response, int position) {
        if (getView() == null) {
            return;
        }
        // -1 is the self-leave case from exitGroupDialog. Updating the cached flags makes later
        // taps in onPositionClicked and on the toolbar treat the user as a non-admin who has left.
        if (position == -1) {
            groupInfoResponse.getData().setIsLeave("1");
            groupInfoResponse.getData().setIsAdmin("0");
            linearLayoutExitGroup.setVisibility(View.GONE);
            linearLayoutAddParticipants.setVisibility(View.GONE);
            imageViewEditGroupName.setVisibility(View.GONE);
            cardViewMuteNotification.setVisibility(View.GONE);
            tvNoParticipantGrp.setVisibility(View.VISIBLE);
            // Finds the current user by comparing member ids with the stored user id. It removes
            // only the first match and stops.
            for (int i = 0; i < groupMemberLists.size(); i++) {
                if (groupMemberLists.get(i).getMemberId().equals(SharedPreference.getInstance(context).getUser().getUserId())) {
                    groupMemberLists.remove(i);
                    listViewAdapter.notifyAdapter(groupMemberLists);
                    listViewAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // Removes the member at the index that onClickedRemoveMember sent with the request.
            groupMemberLists.remove(position);
            listViewAdapter.notifyAdapter(groupMemberLists);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessMuteUnMuteNotification(MuteNotificationResponse response) {
        if (getView() == null) {
            return;
        }
        // The mute state reported by the server wins over the switch position. Calling setChecked
        // here sends no new request, because the listener requires isPressed.
        groupInfoResponse.getData().setIsMute(response.getIsMute());
        if (groupInfoResponse.getData().getIsMute().equals("1")) {
            switchMuteNotification.setChecked(true);
        } else {
            switchMuteNotification.setChecked(false);
        }
    }

    /**
     * The session is no longer valid. The login flag is cleared and the first-time flag set, the
     * splash screen opens with a right-to-left transition, and the host is finished so back cannot
     * return here.
     */
    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        if (getActivity() != null) {
            SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
            SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
            AppUtils.startFromRightToLeft(context);
            getActivity().finish();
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
    public void onError(String message) {
        ((HomeActivity) context).showToast(message);
    }
    /*Callback Listener end*/


    /*Adapter click listener*/
    @Override
    public void onPositionClicked(int position) {
        // Picks the dialog mode: "2" when both viewer and member are admins, "1" when an admin
        // taps a non-admin, and "0" when the viewer is not an admin. For example, an admin tapping
        // a plain member gets "1". The dialog reports choices through the adapter callback methods
        // below.
        if (groupInfoResponse.getData().getIsAdmin().equals("1")) {
            if (groupMemberLists.get(position).getIsAdmin().equals("1")) {
                new GroupFunctionDialog(context, groupMemberLists.get(position), "2", position, this).show();
            } else {
                new GroupFunctionDialog(context, groupMemberLists.get(position), "1", position, this).show();
            }
        } else {
            new GroupFunctionDialog(context, groupMemberLists.get(position), "0", position, this).show();
        }
    }
    /*Adapter click listener end*/


    /*Button click*/
    @OnClick({2131296612, 2131296895, 2131296721, 2131296733, 2131296710, 2131297106})
    public void onViewClicked(View view) {
        // Routes each bound click by view id. Ids with no case are ignored.
        switch (view.getId()) {
            case R.id.linearLayoutExitGroup:
                exitGroupDialog();
                break;
            case R.id.toolbar_layout:
                // Ignored until group info has loaded.
                if (groupInfoResponse != null && groupInfoResponse.getData() != null) {
                    if (groupInfoResponse.getData().getIsLeave().equals("0")) {
                        // Passes the current filename, thumbnail and full image to the icon
                        // screen. Request code 1 makes onActivityResult reload the info
                        // afterwards.
                        startActivityForResult(new Intent(context, GroupChangeIconActivity.class).putExtra("groupId", groupId).putExtra("groupFileName", groupInfoResponse.getData().getGroupFilename()).putExtra("groupThumbnail", groupInfoResponse.getData().getGroupThumbnail()).putExtra("GroupIcon", groupInfoResponse.getData().getGroupImg()), 1);
                    } else {
                        Toast.makeText(context, "You are no longer participant in this group", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Opens the rename screen with the name currently displayed, not the name from the
            // arguments.
            case R.id.imageViewEditGroupName:

                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(GroupNameEditFragment.newInstance(textViewGroupName.getText().toString(), groupId), GroupNameEditFragment.TAG, true);
                break;
            case R.id.linearLayoutAddParticipants:
                // Sends the current member ids to the add screen. Request code 2 triggers a reload
                // when it returns.
                ArrayList<String> groupMemberIdsList = new ArrayList<>();
                for (int i = 0; i < groupMemberLists.size(); i++) {
                    groupMemberIdsList.add(groupMemberLists.get(i).getMemberId());
                }
                startActivityForResult(new Intent(context, AddParticipantActivity.class).putExtra("groupId", groupId).putExtra("groupMemberIds", groupMemberIdsList), 2);
                break;
        }
    }
    /*Button click end*/


    /*Adapter callback method*/
    @Override
    public void onClickedMemberMessage(GroupInfoMemberList dataModel) {
        ((HomeActivity) context).replaceFragmentFragment(ChatFragment.newInstance(dataModel.getAvatar(), dataModel.getUsername(), dataModel.getMemberId(), "0", "", "0"), ChatFragment.TAG, true);
    }

    @Override
    public void onClickedMemberView(GroupInfoMemberList dataModel) {
        ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(UserDetailFragment.newInstance(dataModel.getMemberId(), dataModel.getUsername()), UserDetailFragment.TAG, true);
    }

    @Override
    public void onClickedAddDismissAdmin(GroupInfoMemberList dataModel, String type, int position) {
        // type is compared ignoring case, and any other value does nothing. position travels
        // through the presenter to onSuccessMakeAdmin or onSuccessDismissAdmin.
        if (type.equalsIgnoreCase("add")) {
            AddNewAdminParameter parameter = new AddNewAdminParameter();
            parameter.setGroupId(groupId);
            parameter.setMemberId(dataModel.getMemberId());
            groupDetailPresenter.callAddNewAdmin(parameter, position);
        } else if (type.equalsIgnoreCase("dismiss")) {
            groupDetailPresenter.callDismissAdmin(groupId, dataModel.getMemberId(), position);
        }
    }

    @Override
    public void onClickedRemoveMember(GroupInfoMemberList dataModel, int position) {
        // position comes back in onSuccessRemoveFromGroup, which removes that index from
        // groupMemberLists.
        RemoveFromGroupParameter parameter = new RemoveFromGroupParameter();
        parameter.setGroupId(groupId);
        parameter.setMemberId(dataModel.getMemberId());
        groupDetailPresenter.callRemoveFromGroup(parameter, position);
    }
    /*Adapter callback method end*/


    @Override
    public void onAttach(Context context) {
        // Stored for the presenter, adapters and HomeActivity casts used throughout the fragment.
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared. Callbacks arriving later must not touch
        // them, which is why they return at once when getView() is null.
        unbinder.unbind();
    }

    /**
     * Downloads the full group image off the main thread and shows it in the given view. It saves
     * the image under the same folder and filename that onSuccessGroupInfo checks first.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView bmImage;

        DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected void onPreExecute() {
        }

        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String imageUrl = urls[0];
            Bitmap bitmap = null;
            // The try-with-resources block closes the stream. Any failure is logged and leaves the
            // result null.
            try (InputStream in = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", "image download error");
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result means the download or decoding failed. The view keeps the thumbnail
            // and nothing is saved.
            if (result != null) {
                bmImage.setImageBitmap(result);
                if (groupInfoResponse.getData() != null) {
                    ((HomeActivity) context).saveImageInFolder(result, "/sdcard/Howzit/media/Howzit Profile//", groupInfoResponse.getData().getGroupFilename());
                }
            }
        }
    }


    @Override
    public void onGalleryItemClick() {
        // Opens the gallery only when the media list is non-empty, passing the full media list
        // rather than the thumbnails.
        if (groupInfoResponse.getData().getMedia() != null && groupInfoResponse.getData().getMedia().size() != 0) {
            ((HomeActivity) context).addFragmentWithoutAnimation(MediaGalleryFragment.newInstance(groupInfoResponse.getData().getMedia()), MediaGalleryFragment.TAG, true);
        }
    }
}
