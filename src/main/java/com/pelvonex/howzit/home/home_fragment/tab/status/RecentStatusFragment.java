/*
 * Shows the user's own status and other users' recent statuses. It first draws a StatusData cached
 * in SharedPreference, then refreshes it from the API through RecentStoryPresenter, which reports
 * back through the GetCurrentStoryView callbacks. On success, names of users found in the saved
 * contact map are replaced by the contact names, and the result is cached, kept in data and
 * redrawn by setAdapter. Clicks open the composers, the delete screen, the status viewer or the
 * search screen through the host, which is cast to HomeActivity.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.HomeFragmentCallbackListener;
import com.pelvonex.howzit.home.home_fragment.tab.status.adapter.RecentStatusListAdapter;
import com.pelvonex.howzit.home.home_fragment.tab.status.adapter.ViewedStatusListAdapter;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.AddTextStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.add_image_post.AddImagesStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.DeleteStatusFragment;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.GetCurrentStoryResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.OtherStatusArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.RecentStatusParameter;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusData;
import com.pelvonex.howzit.home.home_fragment.tab.status.status_view.StatusViewFragment;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.ApplicationSingleton;
import com.pelvonex.howzit.utility.CircularStatusView;
import com.pelvonex.howzit.utility.NonScrollListView;
import com.pelvonex.howzit.utility.SharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecentStatusFragment extends Fragment implements RecentStatusListAdapter.StatusAdapterClickListner,
        ViewedStatusListAdapter.StatusAdapterClickListner, RecentStoryCallbackListner.GetCurrentStoryView, HomeFragmentCallbackListener {

    Unbinder unbinder;
    @BindView(R.id.imageViewMyStatus)
    CircleImageView imageViewMyStatus;
    @BindView(R.id.imageViewMoreOption)
    ImageView imageViewMoreOption;
    @BindView(R.id.textViewMyStatusUpdateTime)
    TextView textViewMyStatusUpdateTime;
    @BindView(R.id.linearLayoutMyStatus)
    LinearLayout linearLayoutMyStatus;
    @BindView(R.id.textViewNoStatusUpdates)
    TextView textViewNoStatusUpdates;
    @BindView(R.id.nonScrollRecentStatus)
    NonScrollListView nonScrollRecentStatus;

    @BindView(R.id.linearLayoutRecentStatus)
    LinearLayout linearLayoutRecentStatus;
    @BindView(R.id.nonScrollViewedStatus)
    NonScrollListView nonScrollViewedStatus;
    @BindView(R.id.linearLayoutViewedStatus)
    LinearLayout linearLayoutViewedStatus;
    @BindView(R.id.fabCameraButton)
    FloatingActionButton fabCameraButton;
    @BindView(R.id.fabWriteStatus)
    FloatingActionButton fabWriteStatus;
    @BindView(R.id.circular_status_view)
    CircularStatusView circularStatusView;
    @BindView(R.id.textViewStoryText)
    TextView textViewStoryText;
    @BindView(R.id.circleImageBackColor)
    CircleImageView circleImageBackColor;
    @BindView(R.id.layoutStoryBackground)
    RelativeLayout layoutStoryBackground;

    private View view;
    private Context context;
    /**
     * Rebuilt from data.getOtherStatus() on every setAdapter call, in the same order.
     */
    private ArrayList<OtherStatusArrayList> recentStatusArrayLists;
    private ArrayList<OtherStatusArrayList> viewedStatusArrayList;
    @BindView(R.id.ImageViewAddStory)
    ImageView ImageViewAddStory;
    /*************************apiCall****************************/
    RecentStoryPresenter recentStoryPresenter;
    /**
     * Saved contacts keyed by user ID, with the display name to show as the value. It may be null
     * or empty when nothing is saved, so both cases are checked before use.
     */
    private HashMap<String, String> pelvonexContactList = new HashMap<>();
    /**
     * Latest status data, taken from the cache or the API; null until either one provides it,
     * which the click handlers check.
     */
    StatusData data = null;


    public RecentStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recent_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering here makes onHomeSearchClicked reach this fragment.
        ApplicationSingleton.getInstance().setHomeFragmentCallbackListener(this);

        /*************************Fetch All Contacts*************************/
        pelvonexContactList = SharedPreference.getInstance(context).getHashMapContact("pelvonexUserContactList");
        recentStoryPresenter = new RecentStoryPresenter(context, this);
        data = SharedPreference.getInstance(context).getRecentStatus();
        RecentStatusParameter recentStatusParameter = new RecentStatusParameter();
        // Contact IDs are joined with ", ", so keys "12" and "34" become "12, 34" in HashMap key
        // order. A missing or empty map sends "".
        if (pelvonexContactList != null && pelvonexContactList.size() != 0) {
            recentStatusParameter.setOtherUserIds((TextUtils.join(", ", pelvonexContactList.keySet())));
        } else {
            recentStatusParameter.setOtherUserIds("");
        }
        // Cached data is drawn at once and refreshed without the loader; with no cache the loader
        // is shown while the request runs.
        if (data != null) {
            setAdapter();
            callGetCurrentStoryApi(false, recentStatusParameter);
        } else {
            callGetCurrentStoryApi(true, recentStatusParameter);
        }
        return view;
    }

    private void callGetCurrentStoryApi(boolean isLoaderShow, RecentStatusParameter recentStatusParameter) {
        // Offline, only a toast is shown and any data already drawn stays on screen.
        if (((HomeActivity) context).isInternetConneted()) {
            recentStoryPresenter.callGetCurrentStoryApi(isLoaderShow, recentStatusParameter);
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
        unbinder.unbind();
    }

    private void setAdapter() {
        // setAdapter also runs from the API callback, which can arrive after the fragment is
        // detached; drawing is skipped then.
        if (isAdded()) {
            recentStatusArrayLists = new ArrayList<>();
            recentStatusArrayLists.addAll(data.getOtherStatus());

            textViewMyStatusUpdateTime.setText(data.getMystatus().getCreatedAt());

            // An empty status type means the user has no status of their own. Only the profile
            // image and the add icon are shown, and the ring and more-options icon are hidden.
            if (data.getMystatus().getStatusType().equalsIgnoreCase("")) {
                Glide.with(context).
                        load(data.getMystatus().getStatusImages())
                        .into(imageViewMyStatus);
                imageViewMyStatus.setVisibility(View.VISIBLE);
                layoutStoryBackground.setVisibility(View.GONE);
                imageViewMoreOption.setVisibility(View.GONE);
                circularStatusView.setVisibility(View.GONE);
                ImageViewAddStory.setVisibility(View.VISIBLE);

            } else {
                circularStatusView.setVisibility(View.VISIBLE);
                ImageViewAddStory.setVisibility(View.GONE);


                // The ring gets one portion per own status entry, so 3 entries draw 3 arcs, all in
                // the accent color.
                circularStatusView.setPortionsCount(data.getMystatus().getDetail().size());
                int accentColor = context.getResources().getColor(R.color.colorAccent);
                int notPortionColor = context.getResources().getColor(R.color.tint_line_color);
                circularStatusView.setPortionsColor(accentColor);
                imageViewMoreOption.setVisibility(View.VISIBLE);

                if (data.getMystatus().getStatusType().equalsIgnoreCase("image")) {
                    layoutStoryBackground.setVisibility(View.GONE);
                    imageViewMyStatus.setVisibility(View.VISIBLE);
                    Glide.with(context).
                            load(data.getMystatus().getStatusImages())
                            .into(imageViewMyStatus);


                } else if (data.getMystatus().getStatusType().equalsIgnoreCase("text")) {

                    imageViewMyStatus.setVisibility(View.GONE);
                    layoutStoryBackground.setVisibility(View.VISIBLE);
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException for text it cannot parse.
                    int colorVal = Color.parseColor(data.getMystatus().getStatusTextColor());
                    circleImageBackColor.setColorFilter(colorVal);
                    textViewStoryText.setText(data.getMystatus().getStatusText());

                }

            }

            // With no recent statuses, the section is hidden and the "no updates" text is shown
            // instead.
            if (recentStatusArrayLists.size() != 0) {
                linearLayoutRecentStatus.setVisibility(View.VISIBLE);
                textViewNoStatusUpdates.setVisibility(View.GONE);
                nonScrollRecentStatus.setFocusable(false);
                RecentStatusListAdapter recentStatusListAdapter = new RecentStatusListAdapter(context, recentStatusArrayLists, RecentStatusFragment.this);
                if (nonScrollRecentStatus != null) {
                    nonScrollRecentStatus.setAdapter(recentStatusListAdapter);
                }
            } else {
                textViewNoStatusUpdates.setVisibility(View.VISIBLE);
                linearLayoutRecentStatus.setVisibility(View.GONE);
            }


        }
    }


    @OnClick({R.id.fabCameraButton, R.id.fabWriteStatus, R.id.imageViewMoreOption})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabCameraButton:
                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(new AddImagesStatusFragment(), AddImagesStatusFragment.TAG, true);
                break;
            case R.id.fabWriteStatus:
                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(new AddTextStatusFragment(), AddTextStatusFragment.TAG, true);
                break;
            case R.id.imageViewMoreOption:
                ((HomeActivity) context).replaceFragmentFragment(DeleteStatusFragment.newInstance(data.getMystatus().getDetail()), DeleteStatusFragment.TAG, true);
                break;
        }

    }

    @Override
    public void onViewedStatusPositionClicked(int position) {

    }

    /**
     * position is the row index in recentStatusArrayLists, which keeps the order of
     * data.getOtherStatus(), so it points at the same entry in data.
     */
    @Override
    public void onRecentStatusPositionClicked(int position) {
        ((HomeActivity) context).addFragment(StatusViewFragment.newInstance(data, "OtherStatus", position), StatusViewFragment.TAG, true);
    }


    @Override
    public void onSuccessGetCurrentStory(GetCurrentStoryResponse response) {
        // A response without data is ignored, and the earlier data stays displayed.
        if (response.getData() != null) {
            if (pelvonexContactList != null && pelvonexContactList.size() != 0) {
                if (response.getData().getOtherStatus().size() != 0) {
                    for (int i=0;i<response.getData().getOtherStatus().size();i++){
                        if(pelvonexContactList.containsKey(response.getData().getOtherStatus().get(i).getUserId())){
                            // The contact name overrides the server's name for users in the saved
                            // contacts; others keep the server name. The response is changed in
                            // place, so the cached copy holds the contact names too.
                            response.getData().getOtherStatus().get(i).setName(pelvonexContactList.get
                                    (response.getData().getOtherStatus().get(i).getUserId()));
                        }
                    }
                }
            }
            // Caching here lets the next onCreateView draw statuses before the API replies.
            SharedPreference.getInstance(context).putObject("recentStatus", response.getData());
            data = response.getData();
            setAdapter();
        }
    }

    /**
     * A token error resets the login flags so the splash screen asks the user to sign in again. It
     * then finishes this activity.
     */
    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        /*************Clear Existing Data And Allow User to Login Again********/
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        startActivity(new Intent(getActivity(), SplashActivity.class));
        AppUtils.startFromRightToLeft(getActivity());
        getActivity().finish();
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
        // "Not Found" in any letter case is not shown; every other error message appears as a
        // toast.
        if (!message.equalsIgnoreCase("Not Found")) {
            ((HomeActivity) context).showToast(message);
        }
    }


    @OnClick(R.id.linearLayoutMyStatus)
    public void onViewClicked() {
        // Does nothing until some status data exists. With no own status, this opens the text
        // composer. Otherwise it views the user's own statuses from the first one.
        if (data == null) {
            return;
        }
        if(data.getMystatus().getStatusType().equals("")){
            ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(new AddTextStatusFragment(), AddTextStatusFragment.TAG, true);
        }else{
            ((HomeActivity) context).addFragment(StatusViewFragment.newInstance(data, "Self",0), StatusViewFragment.TAG, true);
        }

    }

    @Override
    public void onHomeSearchClicked(int position) {
        // Position 1 is this tab's search. It does nothing until some status data exists.
        if (position == 1) {
            // Recent status search
            if (data != null) {
                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(RecentStatusSearchFragment.newInstance(data), RecentStatusSearchFragment.TAG, true);
            }
        }
    }
}
