/*
 * Shows another user's profile inside HomeActivity and assumes that host throughout through casts.
 * onCreateView binds views, installs the toolbar, creates the presenter and requests details for
 * otherUserId. Results return through the UserDetailView callbacks, which fill in the phone
 * number, status, common groups, mute switch, block label, avatar and media thumbnails.
 * userDetailData is null until the first detail response arrives, and most handlers check it
 * before use. Block and mute requests go through the same presenter, and their success callbacks
 * update both the cached data and the views.
 */
package com.pelvonex.howzit.user_detail;

import android.content.Context;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sinch.android.rtc.calling.Call;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.media_gallery.ImageSaver;
import com.pelvonex.howzit.media_gallery.MediaGalleryFragment;
import com.pelvonex.howzit.notification.mute_notification.MuteNotificationResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.user_detail.adapter.MediaRecyclerViewAdapter;
import com.pelvonex.howzit.user_detail.adapter.UserGroupsListViewAdapter;
import com.pelvonex.howzit.user_detail.block_unblock.UserBlockUnBlockDialog;
import com.pelvonex.howzit.user_detail.block_unblock.model.UserBlockUnBlockResponse;
import com.pelvonex.howzit.user_detail.model.UserDetailData;
import com.pelvonex.howzit.user_detail.model.UserDetailResponse;
import com.pelvonex.howzit.user_detail.model.UserGroupArrayList;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.NonScrollListView;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.video_call.CallScreenActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserDetailFragment extends Fragment implements UserDetailCallbackListener.UserDetailView, UserGroupsListViewAdapter.UserGroupAdapterClickListner, UserBlockUnBlockDialog.BlockUserDialogClickListener, MediaRecyclerViewAdapter.ImageAdapterClickListener {

    /**
     * These argument keys are written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = UserDetailFragment.class.getSimpleName();

    @BindView(R.id.toolbar_image)
    ImageView toolbarImage;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.imageViewVideoCallButton)
    ImageView imageViewVideoCallButton;
    @BindView(R.id.imageViewAudioCallButton)
    ImageView imageViewAudioCallButton;
    @BindView(R.id.listViewUserGroups)
    NonScrollListView listViewUserGroups;
    @BindView(R.id.recylerViewMedia)
    RecyclerView recylerViewMedia;
    @BindView(R.id.textViewMediaCount)
    TextView textViewMediaCount;
    @BindView(R.id.textViewMobileNumber)
    TextView textViewMobileNumber;
    @BindView(R.id.textViewAboutUs)
    TextView textViewAboutUs;
    @BindView(R.id.textViewGroupCount)
    TextView textViewGroupCount;

    /**
     * Rebuilt on each detail response. onPositionClicked indexes it with the adapter's positions,
     * since the adapter shows the same list.
     */
    private ArrayList<UserGroupArrayList> userGroupsArrayList;
    private UserDetailPresenter userDetailPresenter;
    private String otherUserId;
    private String otherUserName;
    /**
     * Null until onSuccessUserDetail runs.
     */
    private UserDetailData userDetailData;
    private UserGroupsListViewAdapter listViewAdapter;
    @BindView(R.id.switchMuteNotificationUser)
    Switch switchMuteNotificationUser;
    @BindView(R.id.llreportUser)
    LinearLayout llreportUser;
    @BindView(R.id.textViewBlockUnBlock)
    TextView textViewBlockUnBlock;
    @BindView(R.id.imageViewBlockUnblock)
    ImageView imageViewBlockUnblock;
    @BindView(R.id.llBlockUnblockUser)
    LinearLayout llBlockUnblockUser;
    @BindView(R.id.cardViewMedia)
    LinearLayout cardViewMedia;

    private View view;
    /**
     * Set in onAttach, which runs before onCreateView, so the presenter and adapters get a
     * non-null context.
     */
    private Context context;

    Unbinder unbinder;


    public UserDetailFragment() {
        // Required empty public constructor
    }

    /**
     * otherUserId is the other user's id, which the API calls use. otherUserName is the name shown
     * as the toolbar title and on the call screen.
     */
    public static UserDetailFragment newInstance(String otherUserId, String otherUserName) {
        UserDetailFragment fragment = new UserDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, otherUserId);
        args.putString(ARG_PARAM2, otherUserName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, both fields stay null, and the title and the API call
        // receive null.
        if (getArguments() != null) {
            otherUserId = getArguments().getString(ARG_PARAM1);
            otherUserName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_user_detail, container, false);
         // Must come before any @BindView field below is touched.
         unbinder = ButterKnife.bind(this, view);

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        ((HomeActivity) Objects.requireNonNull(getActivity())).setSupportActionBar(toolbar);
        // Reads back the bar that was just built from this toolbar. A host other than HomeActivity
        // throws ClassCastException.
        ActionBar actionBar = ((HomeActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(otherUserName);
        // The up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });

        userDetailPresenter = new UserDetailPresenter(context, this);
        // The details are requested every time the view is created again, for example when
        // returning from the back stack.
        userDetailPresenter.callUserDetailApi(otherUserId);

        switchMuteNotificationUser.setOnCheckedChangeListener(null);
        switchMuteNotificationUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked in the success callbacks also fires this listener, but isPressed is
                // false then, so only a real touch sends a request.
                if(compoundButton.isPressed())
                {
                    // The second argument is always "0". The switch is later set from the isMute
                    // value the server returns.
                    userDetailPresenter.callMuteUnMuteNotificationApi(otherUserId,"0");
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Downloads the full avatar off the main thread, shows it, and saves it in the profile folder.
     * The next detail load can then read it with getFolderImage instead of downloading it again.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView bmImage;

        DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String imageUrl = urls[0];
            Bitmap bitmap = null;
            // try-with-resources closes the stream. A bad URL or a network or I/O failure is
            // logged and leaves bitmap null, and so does data that decodeStream cannot decode.
            try (InputStream in = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", "image download error");
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {

            // On a null result, the thumbnail already loaded by Glide stays on screen.
            if (result != null) {
                bmImage.setImageBitmap(result);
                // Saved under the same folder and file name that onSuccessUserDetail reads from.
                if (userDetailData != null){
                    ((HomeActivity) context).saveImageInFolder(result, "/sdcard/Howzit/media/Howzit Profile//", userDetailData.getAvatarFileName());
                }
            }

        }

        protected void onPreExecute() {

        }
    }

    /**
     * Lists media thumbnails horizontally, and a tap comes back through onGalleryItemClick. If the
     * view is already unbound, recylerViewMedia is null and the adapter is not attached.
     */
    private void setAdapter(ArrayList<String> imageList) {
        MediaRecyclerViewAdapter mAdapter = new MediaRecyclerViewAdapter(context, imageList, this);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        if (recylerViewMedia != null) {
            recylerViewMedia.setLayoutManager(horizontalLayoutManagaer);
            recylerViewMedia.setAdapter(mAdapter);
        }
    }

    private void setCommanGroupAdapter(){
        // With an empty list, the list view keeps its previous adapter, or none.
        if (userGroupsArrayList.size() != 0) {
            listViewUserGroups.setFocusable(false);
            listViewAdapter = new UserGroupsListViewAdapter(context, userGroupsArrayList, this);
            if (listViewUserGroups != null) {
                listViewUserGroups.setAdapter(listViewAdapter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
            // Consumes the settings item with no action. Every other item goes to the default
            // handling.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.imageViewVideoCallButton, R.id.imageViewAudioCallButton, R.id.toolbar_layout, R.id.llBlockUnblockUser, R.id.llreportUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewVideoCallButton:
                startVideoCall();
                break;
            case R.id.imageViewAudioCallButton:
                startAudioCall();
                break;
            case R.id.llBlockUnblockUser:
                // Ignores taps that come before the details arrive. An already blocked user is
                // unblocked at once. Blocking first asks for confirmation, and the dialog calls back
                // into onBlockUserClicked, which uses the same API call.
                if (userDetailData != null) {
                    if (userDetailData.getIsBlock().equals("1")) {
                        userDetailPresenter.callUserBlockUnBlockApi(otherUserId);
                    } else {
                        new UserBlockUnBlockDialog(context, userDetailData.getUsername(),this).show();
                    }
                }
                break;
            // A tap on the collapsing header opens the full avatar viewer, but only after the
            // details have loaded.
            case R.id.toolbar_layout:
                if (userDetailData != null) {
                    startActivity(new Intent(context, UserVIewImageActivity.class).putExtra("AvatarFileName", userDetailData.getAvatarFileName()).putExtra("AvatarThumbnail", userDetailData.getAvatarThumbnail()).putExtra("UserName", otherUserName).putExtra("UserImage", userDetailData.getAvatar()));
                }
                break;
        }
    }

    /**
     * Places a video call to otherUserId, with the local user's phone number under the "contact"
     * header, and hands the other user's name to the calling service. It then opens
     * CallScreenActivity with the call id. Any exception along the way, such as from an unready
     * service or a missing user, shows an "unable to connect" toast instead.
     */
    private void startVideoCall() {

        try {
            Map<String, String> headers = new HashMap<>();

            headers.put("contact", SharedPreference.getInstance(context).getUser().getPhone());

            // Uses the calling service interface exposed by HomeActivity. getCallId below needs a
            // non-null call, and a failure there is caught as well.
            Call call = ((HomeActivity) context).getSinchServiceInterface().callUserVideo(otherUserId, headers);
            ((HomeActivity) context).getSinchServiceInterface().setOtherUserName(otherUserName);
            String callId = call.getCallId();
            Intent callScreen = new Intent(context, CallScreenActivity.class);
            callScreen.putExtra("CALL_ID", callId);
            startActivity(callScreen);
        } catch (Exception e) {
            Toast.makeText(context, "unable to connect", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as startVideoCall, except that callUser places an audio-only call.
     */
    private void startAudioCall() {

        try {
            Map<String, String> headers = new HashMap<>();

            headers.put("contact", SharedPreference.getInstance(context).getUser().getPhone());

            Call call = ((HomeActivity) context).getSinchServiceInterface().callUser(otherUserId, headers);
            ((HomeActivity) context).getSinchServiceInterface().setOtherUserName(otherUserName);
            String callId = call.getCallId();
            Intent callScreen = new Intent(context, CallScreenActivity.class);
            callScreen.putExtra("CALL_ID", callId);
            startActivity(callScreen);
        } catch (Exception e) {
            Toast.makeText(context, "unable to connect", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens ChatFragment for the tapped common group, using the image, name and id at that
     * position.
     */
    @Override
    public void onPositionClicked(int position) {
        ((HomeActivity) context).replaceFragmentFragment(ChatFragment.newInstance(userGroupsArrayList.get(position).getGroupImage(), userGroupsArrayList.get(position).getGroupName(), "", "1", userGroupsArrayList.get(position).getGroupId(),"0"), ChatFragment.TAG, true);
    }

    @Override
    public void onSuccessUserDetail(UserDetailResponse response) {

        // Any exception, such as a null field or a view cleared after unbind, is printed and skips
        // the remaining steps. Views that were already set keep their new values.
        try {


            userDetailData = response.getData();

            // A new list for each response, so repeated loads do not pile up groups.
            userGroupsArrayList = new ArrayList<>();
            userGroupsArrayList.addAll(response.getData().getGroup());

            textViewMobileNumber.setText(response.getData().getPhone());

            if (userGroupsArrayList.size() != 0){
                // The "" + size turns the count into text. setText(int) would treat the number as
                // a resource id.
                textViewGroupCount.setText(""+userGroupsArrayList.size());
                setCommanGroupAdapter();
            }

            // Any value other than "1" counts as unmuted. The isPressed check keeps this from
            // sending a request.
            if (response.getData().getIsMute().equals("1"))
            {
                switchMuteNotificationUser.setChecked(true);
            }else {
                switchMuteNotificationUser.setChecked(false);
            }

            textViewAboutUs.setText(response.getData().getStatus());

            // Must follow the assignment to userDetailData, which it reads.
            updateBlockUnBlockStatus();

            // Uses the saved full avatar first. If none is saved, it shows the thumbnail and, when
            // storage is writable, also starts DownloadImageTask to replace the thumbnail and save
            // the image.
            Bitmap image = ((HomeActivity) context).getFolderImage("/sdcard/Howzit/media/Howzit Profile//", response.getData().getAvatarFileName());

            if (image != null) {
                toolbarImage.setImageBitmap(image);
            } else {
                if (ImageSaver.isExternalStorageWritable()) {
                    Glide.with(context).load(response.getData().getAvatarThumbnail()).into(toolbarImage);
                    new DownloadImageTask(toolbarImage).execute(response.getData().getAvatar());
                } else {
                    Glide.with(context).load(response.getData().getAvatarThumbnail()).into(toolbarImage);
                }
            }

            // With null or no thumbnails, the whole media card is hidden.
            if (response.getData().getMediaThumbnail() == null || response.getData().getMediaThumbnail().size() == 0) {
                cardViewMedia.setVisibility(View.GONE);
            } else {
                cardViewMedia.setVisibility(View.VISIBLE);
                textViewMediaCount.setText(""+response.getData().getMediaThumbnail().size());
                setAdapter(response.getData().getMediaThumbnail());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * An isBlock of "1" shows the Unblock action with its icon. Any other value shows Block.
     */
    private void updateBlockUnBlockStatus(){
        if (userDetailData.getIsBlock().equals("1")){
            textViewBlockUnBlock.setTextColor(getResources().getColor(R.color.tint_line_color));
            imageViewBlockUnblock.setImageResource(R.drawable.icon_unblock);
            textViewBlockUnBlock.setText("Unblock");
        }else {
            textViewBlockUnBlock.setTextColor(getResources().getColor(R.color.grey_text));
            imageViewBlockUnblock.setImageResource(R.drawable.icon_block);
            textViewBlockUnBlock.setText("Block");
        }
    }
    @Override
    public void onSuccessBlockUnBlock(UserBlockUnBlockResponse userBlockUnBlockResponse) {
        ((HomeActivity) context).showToast(userBlockUnBlockResponse.getMessage());
        // The response's state is not read. The local flag flips instead, from "1" to "0" and from
        // anything else to "1", before the label is refreshed.
        if (userDetailData.getIsBlock().equals("1")){
            userDetailData.setIsBlock("0");
        }else {
            userDetailData.setIsBlock("1");
        }
        updateBlockUnBlockStatus();

    }

    @Override
    public void onSuccessMuteUnMuteNotification(MuteNotificationResponse muteNotificationResponse) {
        // The server's value replaces the local one, once the details are loaded, and the switch
        // is set to match it.
        if (userDetailData != null) {
            userDetailData.setIsMute(muteNotificationResponse.getIsMute());
        }
        // Compared with "1" the same way as in onSuccessUserDetail.
        if (muteNotificationResponse.getIsMute().equals("1"))
        {
            switchMuteNotificationUser.setChecked(true);
        }else {
            switchMuteNotificationUser.setChecked(false);
        }
    }

    @Override
    public void onTokenChangeError(String error) {
        ((HomeActivity) context).showToast(error);
        // These flags mark the user as logged out and as a first-time user before SplashActivity
        // opens.
        SharedPreference.getInstance(context).setBoolean("isUserLogin",false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime",true);
        startActivity(new Intent(context, SplashActivity.class));
        AppUtils.startFromRightToLeft(context);
        // Finishing the host keeps the back button from returning to this screen.
        getActivity().finish();
    }

    /**
     * The loader belongs to the host activity, so it is shared with that activity's other screens.
     */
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

    /**
     * Called after the block dialog is confirmed. Blocking and unblocking use the same API call.
     */
    @Override
    public void onBlockUserClicked() {
        userDetailPresenter.callUserBlockUnBlockApi(otherUserId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and their click listeners.
        unbinder.unbind();
    }

    @Override
    public void onGalleryItemClick() {
        // Opens the gallery only if the full media list is non-empty. The thumbnails strip uses
        // getMediaThumbnail, while the gallery receives getMedia.
        if (userDetailData.getMedia()!=null && userDetailData.getMedia().size()!=0) {
            ((HomeActivity) context).addFragmentWithoutAnimation(MediaGalleryFragment.newInstance(userDetailData.getMedia()), MediaGalleryFragment.TAG, true);
        }
    }
}
