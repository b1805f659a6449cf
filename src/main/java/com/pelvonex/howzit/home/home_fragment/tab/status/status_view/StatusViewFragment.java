/*
 * Plays statuses full-screen one at a time under a timed progress bar, drawing either the user's
 * own list or one other user's list picked by index, and lets the viewer reply to other users'
 * statuses. onCreateView copies the chosen list and calls setStatusData, which restarts the
 * progress view at counter and fills the image or text views for the story at position. Taps, the
 * StoriesListener callbacks and the back button move position and counter together. Moving to
 * another user changes UserPosition, then detaches and reattaches the fragment so the view is
 * rebuilt. Replies go through StatusViewPresenter, which reports back through the StatusView
 * callbacks, and each of those casts the stored context to HomeActivity.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.status_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyParameter;
import com.pelvonex.howzit.chat.chat_status_reply.ReplyResponse;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusData;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.utility.story_progressview.StoriesProgressView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

/**
 * Holds the playback cursor in three fields: UserPosition picks the user, position picks the story
 * inside statusArrayList, and counter is the story index handed to the progress view next.
 */
public class StatusViewFragment extends Fragment implements StoriesProgressView.StoriesListener, StatusViewCallbackListner.StatusView {
    /**
     * Argument keys for the StatusData, the mode string and the user index, written by newInstance
     * and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    public static final String TAG = StatusViewFragment.class.getSimpleName();

    @BindView(R.id.stories)
    StoriesProgressView storiesProgressView;
    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.photoViewStatus)
    PhotoView photoViewStatus;
    @BindView(R.id.textViewStatusUpdateTime)
    TextView textViewStatusUpdateTime;
    @BindView(R.id.textViewStatus)
    EmojiconTextView textViewStatus;
    @BindView(R.id.imgStatusThumbnail)
    ImageView imgStatusThumbnail;
    @BindView(R.id.linearLayoutBackgroundStatus)
    RelativeLayout linearLayoutBackgroundStatus;
    @BindView(R.id.leftClick)
    LinearLayout leftClick;
    @BindView(R.id.rightClick)
    LinearLayout rightClick;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textViewCaption)
    EmojiconTextView textViewCaption;
    @BindView(R.id.linearLayoutCaption)
    LinearLayout linearLayoutCaption;
    @BindView(R.id.emojiTextViewStatus)
    EmojiconTextView emojiTextViewStatus;
    @BindView(R.id.linearLayoutReply)
    LinearLayout linearLayoutReply;
    @BindView(R.id.editTextEditReplyText)
    EmojiconEditText editTextEditReplyText;
    @BindView(R.id.imageViewUserICon)
    ImageView imageViewUserICon;
    @BindView(R.id.imageViewActionButtonSendOrRecording)
    ImageView imageViewActionButtonSendOrRecording;
    @BindView(R.id.relativeLayoutSendOrRecordingButton)
    RelativeLayout relativeLayoutSendOrRecordingButton;
    @BindView(R.id.replyCommentLayout)
    LinearLayout replyCommentLayout;
    @BindView(R.id.textViewReplyUserName)
    TextView textViewReplyUserName;
    /**
     * Removed from handler when the view is destroyed or the reply box opens; both removals are
     * skipped while handler is null.
     */
    private Runnable runnableCounter = null;
    Handler handler;
    /**
     * True while the reply box is open; while set, tapping either side closes the box instead of
     * changing story.
     */
    private boolean isReplyLayoutShow = false;
    /**
     * Created by Emoji, which setStatusData calls only outside self mode, so it stays null in self
     * mode.
     */
    EmojIconActions emojIcon;
    Unbinder unbinder;
    private View view;
    private Context context;
    /**
     * Working copy of the current user's stories; replaced with a new list, not cleared, when
     * moving to another user.
     */
    private ArrayList<StatusArrayList> statusArrayList;
    private StatusData statusData;
    private String mode;
    /**
     * Index in statusArrayList of the story on screen.
     */
    private int position = 0;
    /**
     * Story index passed to startStories; setStatusData increments it after each start, so after
     * showing index n it holds n + 1.
     */
    private int counter = 0;
    /**
     * Index into getOtherStatus(); ignored in self mode.
     */
    private int UserPosition = 0;
    private Random random = new Random();
    /**
     * Exclusive upper bound for the random part of reply message ids, giving 0 to 999.
     */
    private int bound = 1000;


    public StatusViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param statusData   statusdata value .
     * @param mode         "Self", "OtherStatus" or "searched".
     * @param userPosition user positon
     * @return A new instance of fragment StatusViewFragment.
     */
    public static StatusViewFragment newInstance(StatusData statusData, String mode, int userPosition) {
        StatusViewFragment fragment = new StatusViewFragment();
        Bundle args = new Bundle();
        // The StatusData travels whole in the arguments, so it must be Serializable; onCreate
        // casts it back.
        args.putSerializable(ARG_PARAM1, statusData);
        args.putString(ARG_PARAM2, mode);
        args.putInt(ARG_PARAM3, userPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults and mode stays null.
        if (getArguments() != null) {
            statusData = (StatusData) getArguments().getSerializable(ARG_PARAM1);
            mode = getArguments().getString(ARG_PARAM2);
            UserPosition = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_status_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        storiesProgressView = storiesProgressView.findViewById(R.id.stories);
        statusArrayList = new ArrayList<>();

        // Mode is compared case-insensitively; any mode other than self, including searched, loads
        // the detail list of the user at UserPosition.
        if (mode.equalsIgnoreCase("self"))
            statusArrayList.addAll(statusData.getMystatus().getDetail());
        else if (mode.equalsIgnoreCase("searched")) {
            statusArrayList.addAll(statusData.getOtherStatus().get(UserPosition).getDetail());
        } else {
            statusArrayList.addAll(statusData.getOtherStatus().get(UserPosition).getDetail());
        }
        // Starts playback at the first story; counter is 0 here on first creation and after each
        // user change.
        setStatusData(0);
        // Both tap areas share one touch listener that pauses on press; the click handler then
        // decides the navigation.
        leftClick.setOnTouchListener(onTouchListener);
        rightClick.setOnTouchListener(onTouchListener);
        editTextEditReplyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows only when the input has non-whitespace characters;
                // INVISIBLE keeps its space in the layout so the row does not shift.
                if (!"".equals(s.toString().trim()))
                    relativeLayoutSendOrRecordingButton.setVisibility(View.VISIBLE);
                else
                    relativeLayoutSendOrRecordingButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, SharedPreference, the presenter and the HomeActivity casts in the
        // callbacks.
        this.context = context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the progress view and pending work before unbind clears the bound fields.
        storiesProgressView.destroy();
        if (handler != null) {
            handler.removeCallbacks(runnableCounter);
        }
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        // With the reply box open, back only closes it and hides the keyboard, and the stories
        // stay paused.
        if (isReplyLayoutShow) {
            replyCommentLayout.setVisibility(View.GONE);
            isReplyLayoutShow = false;
            if (getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // requireNonNull throws if the fragment has no view at this point.
                imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
            }
        } else {
            if (getActivity() != null)
                getActivity().onBackPressed();
        }

    }

    @OnClick({R.id.relativeLayoutSendOrRecordingButton, R.id.imageViewCancelReply, R.id.leftClick, R.id.editTextEditReplyText, R.id.rightClick, R.id.linearLayoutReply})
    public void onViewClicked(View view) {
        // Routes taps to the reply controls and to the two halves of the screen for previous and
        // next; a long press never reaches here because the touch listener consumes its release.
        switch (view.getId()) {


            case R.id.editTextEditReplyText:
                // emojIcon exists only outside self mode, where the reply bar is shown.
                emojIcon.closeEmojIcon();
                break;
            case R.id.linearLayoutReply:
                // Opens the reply box and pauses playback until the box is closed.
                isReplyLayoutShow = true;
                replyCommentLayout.setVisibility(View.VISIBLE);
                openCommentLayout();
                break;
            case R.id.imageViewCancelReply:
                hideReplyLayoutAndResumeStoryView();
                break;
            case R.id.relativeLayoutSendOrRecordingButton:
                // Blank or whitespace-only input sends nothing.
                if (editTextEditReplyText.getText().toString().trim().length() != 0) {
                    callReplyApi();
                }
                break;
            case R.id.leftClick:
                // Example: on position 2, counter is 3; a tap sets position to 1 and counter to 1,
                // then setStatusData starts story 1 and leaves counter at 2.
                if (position > 0) {
                    // An open reply box is closed first, and the tap resumes the current story
                    // instead of going back.
                    if (isReplyLayoutShow) {
                        hideReplyLayout();
                        storiesProgressView.resume();
                    } else {
                        position--;
                        counter--;
                        counter--;
                        // setStatusData resets the count to the list size right after, so only the
                        // lowered counter carries over.
                        storiesProgressView.setStoriesCount(counter);
                        setStatusData(position);
                    }
                } else if (position == 0) {
                    if (mode.equalsIgnoreCase("self")) {
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    } else if (UserPosition != 0) {
                        UserPosition--;
                        statusArrayList = new ArrayList<>();
                        statusArrayList.addAll(statusData.getOtherStatus().get(UserPosition).getDetail());
                        counter = 0;
                        position = 0;
                        hideReplyLayout();
                        // Detaching and reattaching re-runs onCreateView. That rebuilds the list
                        // from the new UserPosition and restarts at story 0, which is why counter
                        // and position are reset and the reply closed first.
                        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                    } else {
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }

                } else {
                    hideReplyLayout();
                    if (position < 0) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }

                break;
            case R.id.rightClick:
                // With the reply box open, the right side closes it and resumes instead of
                // skipping.
                if (isReplyLayoutShow) {
                    hideReplyLayout();
                    storiesProgressView.resume();
                } else {
                    storiesProgressView.skip();
                }
                break;
        }

    }

    /**
     * Builds and sends a reply to the story on screen, addressed to that story's owner and tied to
     * its status id.
     */
    private void callReplyApi() {
        StatusViewPresenter statusViewPresenter;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The message id is the millisecond time, a random 0 to 999 and the user id joined as text
        // with no separators or padding; for example, time 1000, random 42 and user 7 give
        // 1000427.
        String messageId = String.valueOf(calendar.getTimeInMillis()) + random.nextInt(bound) + SharedPreference.getInstance(context).getUser().getUserId();
        // The time is formatted in UTC, matching the zone name sent with it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentTime = sdf.format(calendar.getTime());
        // A new presenter is made for each send, with this fragment as its callback target.
        statusViewPresenter = new StatusViewPresenter(context, this);
        ReplyParameter replyParameter = new ReplyParameter();
        replyParameter.setComment(editTextEditReplyText.getText().toString().trim());
        replyParameter.setReceiverUserId(statusArrayList.get(position).getUserId());
        replyParameter.setMessageType("7");
        replyParameter.setMessageId(messageId);
        replyParameter.setDateTime(currentTime);
        replyParameter.setTimeZone(TimeZone.getTimeZone("UTC").getDisplayName(false, TimeZone.SHORT));
        replyParameter.setGroupId("");
        replyParameter.setReplyId(statusArrayList.get(position).getCurrentStatusId());
        statusViewPresenter.callStatusReplyApi(replyParameter);
    }

    private void setStatusData(int position) {
        // Runs on every story change, so it resets the count to the full list, restarts the
        // progress view at counter, then advances counter by one.
        storiesProgressView.setStoriesCount(statusArrayList.size());
        storiesProgressView.setStoriesListener(this);
        // Each story lasts 8000 ms.
        storiesProgressView.setStoryDuration(8000L);
        storiesProgressView.startStories(counter++);
        // Every story change closes the reply box and the keyboard.
        if (isReplyLayoutShow) {
            replyCommentLayout.setVisibility(View.GONE);
            isReplyLayoutShow = false;
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
        // Own statuses get a fixed title and no reply bar.
        if (mode.equalsIgnoreCase("self")) {
            textViewUserName.setText("My Status");
            textViewStatusUpdateTime.setText(statusArrayList.get(position).getCreatedAt());
            linearLayoutReply.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // A status type other than image or text leaves the views as the previous story set
            // them.
            if (statusArrayList.get(position).getStatusType().equalsIgnoreCase("image")) {

                // The spinner is hidden on both failure and success; returning false lets Glide
                // still update the PhotoView itself. The null check covers callbacks that arrive
                // after unbind has cleared progressBar.
                Glide.with(context).load(statusArrayList.get(position).getStatusImages()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        return false;
                    }
                }).into(photoViewStatus);
                linearLayoutBackgroundStatus.setBackgroundColor(getResources().getColor(R.color.black));
                textViewCaption.setText(statusArrayList.get(position).getStatusText());
                photoViewStatus.setVisibility(View.VISIBLE);
                textViewStatus.setVisibility(View.GONE);
                textViewCaption.setVisibility(View.VISIBLE);
            }

            else if (statusArrayList.get(position).getStatusType().equalsIgnoreCase("text")) {
                // Color.parseColor throws IllegalArgumentException if the stored color string
                // cannot be parsed.
                linearLayoutBackgroundStatus.setBackgroundColor(Color.parseColor(statusArrayList.get(position).getStatusTextColor()));
                textViewStatus.setText(statusArrayList.get(position).getStatusText());
                progressBar.setVisibility(View.GONE);
                photoViewStatus.setVisibility(View.GONE);
                textViewCaption.setVisibility(View.GONE);
                textViewStatus.setVisibility(View.VISIBLE);
            }
        } else {
            // Builds a new emoji helper for each story of another user, wiring the emoji popup to
            // the reply field.
            Emoji();
            // The header and the reply box both show the current user's name.
            textViewUserName.setText(statusData.getOtherStatus().get(UserPosition).getName());
            textViewReplyUserName.setText(statusData.getOtherStatus().get(UserPosition).getName());
            textViewStatusUpdateTime.setText(statusArrayList.get(position).getCreatedAt());
            emojiTextViewStatus.setText(statusArrayList.get(position).getStatusText());
            if (statusArrayList.get(position).getStatusType().equalsIgnoreCase("image")) {
                linearLayoutBackgroundStatus.setBackgroundColor(getResources().getColor(R.color.black));
                imgStatusThumbnail.setVisibility(View.VISIBLE);
                photoViewStatus.setVisibility(View.VISIBLE);
                textViewStatus.setVisibility(View.GONE);
                textViewCaption.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // The thumbnail loads into its own view next to the full image, which gets the
                // same spinner handling as in self mode.
                Glide.with(context).load(statusArrayList.get(position).getStatusImagesThumb()).into(imgStatusThumbnail);
                Glide.with(context).load(statusArrayList.get(position).getStatusImages()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);

                        return false;
                    }
                }).into(photoViewStatus);
                textViewCaption.setText(statusArrayList.get(position).getStatusText());
            } else if (statusArrayList.get(position).getStatusType().equalsIgnoreCase("text")) {
                imgStatusThumbnail.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                photoViewStatus.setVisibility(View.GONE);
                textViewStatus.setVisibility(View.VISIBLE);
                textViewCaption.setVisibility(View.GONE);
                linearLayoutBackgroundStatus.setBackgroundColor(Color.parseColor(statusArrayList.get(position).getStatusTextColor()));
                textViewStatus.setText(statusArrayList.get(position).getStatusText());
            }
        }
    }


    private void Emoji() {

        // The reply field is the emoji input, with imageViewUserICon passed as the emoji button.
        emojIcon = new EmojIconActions(context, view, editTextEditReplyText, imageViewUserICon);
        emojIcon.ShowEmojIcon();
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                // The keyboard callbacks only log.
                Log.e("Keyboard", "open");
            }

            @Override
            public void onKeyboardClose() {
                Log.e("Keyboard", "close");
            }
        });
    }

    /**
     * Open keyboard for edittext of editTextEditReplyText
     */

    private void openCommentLayout() {
// Pausing the stories view
        storiesProgressView.pause();
        // Pausing first keeps the story from running out while the user types.
        if (handler != null)
            handler.removeCallbacks(runnableCounter);
        // Posting defers focus and showSoftInput until the field, just made visible, has been laid
        // out.
        editTextEditReplyText.post(new Runnable() {
            @Override
            public void run() {
                editTextEditReplyText.requestFocus();
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editTextEditReplyText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void onNext() {
        // Advances while a next story exists; on the last story it only closes the reply box, and
        // moving on is handled by onComplete.
        if (position < statusArrayList.size() - 1) {
            position++;
            setStatusData(position);
        } else {
            hideReplyLayout();
        }
    }

    @Override
    public void onPrev() {
        // Keeps position and replays that story after reverse; when counter is 0 it only closes
        // the reply box.
        if (counter > 0) {
            storiesProgressView.reverse();
            setStatusData(position);
        } else {
            hideReplyLayout();
        }
    }

    @Override
    public void onComplete() {
        // After the last story, self mode leaves the screen, and so does the last other user;
        // otherwise playback moves to the next user.
        if (mode.equalsIgnoreCase("self")) {
            if (getActivity() != null)
                getActivity().onBackPressed();
        } else if (UserPosition >= statusData.getOtherStatus().size() - 1) {
            if (getActivity() != null)
                getActivity().onBackPressed();
        } else {
            UserPosition++;
            statusArrayList = new ArrayList<>();
            statusArrayList.addAll(statusData.getOtherStatus().get(UserPosition).getDetail());

            counter = 0;
            position = 0;
            hideReplyLayout();
            // Same recreate step as the back tap: onCreateView reloads the list for the next user,
            // with counter and position already at 0 and the reply closed.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Press and hold pauses the story, release resumes it
     */
    long pressTime = 0L;
    /**
     * Hold threshold in milliseconds, used by the touch listener below.
     */
    long limit = 500L;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down pauses and returns false, so the touch is not consumed and a click can
                    // still follow.
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    // Returning true consumes the release, so no click follows a hold. A press
                    // held longer than the 500 ms limit only pauses and resumes, and the tap
                    // navigation does not run.
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    // hide Reply layout and resume StoryView Progress layout
    private void hideReplyLayoutAndResumeStoryView() {
        // Unlike hideReplyLayout, this also resumes playback; both do nothing while the box is
        // closed.
        if (isReplyLayoutShow) {
            storiesProgressView.resume();
            replyCommentLayout.setVisibility(View.GONE);
            isReplyLayoutShow = false;
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
    }

    /**
     * Closes the reply box and keyboard without resuming; callers resume playback themselves where
     * needed.
     */
    private void hideReplyLayout() {
        if (isReplyLayoutShow) {
            replyCommentLayout.setVisibility(View.GONE);
            isReplyLayoutShow = false;
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
    }


    /**
     * Each presenter callback casts context to HomeActivity, so any other host would throw
     * ClassCastException.
     */
    @Override
    public void onSuccessReply(ReplyResponse response) {
        ((HomeActivity) context).showToast(response.getMessage());
    }

    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        // Marks the session as logged out and as a first launch, then opens SplashActivity with a
        // right-to-left transition and backs out of this screen.
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        Intent intent = new Intent(context, SplashActivity.class);
        startActivity(intent);
        AppUtils.startFromRightToLeft(context);
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onShowLoader() {
        ((HomeActivity) context).showLoader();
    }

    @Override
    public void onHideLoader() {
        // The loader's end doubles as reply cleanup: it clears the sent text, resets the hint,
        // closes the reply box and resumes playback.
        editTextEditReplyText.setText(null);
        editTextEditReplyText.setHint("Subject...");
        hideReplyLayoutAndResumeStoryView();
        ((HomeActivity) context).hideLoader();
    }

    @Override
    public void onError(String message) {
        ((HomeActivity) context).showToast(message);
    }

}
