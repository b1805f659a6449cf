/*
 * onAttach saves the context before onCreateView, which uses it to set up the emoji helper and
 * fill in the stored status. A tap on Ok keeps the trimmed text in newStatus and starts a new
 * StatusPresenter. That presenter reports back through the view methods here. On success,
 * newStatus is written into the stored user. On a token error, the login flags are reset and
 * SplashActivity replaces the host activity.
 */
package com.pelvonex.howzit.profile.profile_status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateParameter;
import com.pelvonex.howzit.profile.profile_status.model.StatusUpdateResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

/**
 * Status editor opened from the profile. It starts with the stored status, sends the new text to
 * the server and, on success, keeps it in the stored user and goes back to the profile.
 */
public class StatusFragment extends Fragment implements StatusCallbackListner.StatusView {

    public static final String TAG = StatusFragment.class.getSimpleName();

    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.imageViewEmojiButton)
    ImageView imageViewEmojiButton;
    @BindView(R.id.editTextStatus)
    EmojiconEditText editTextStatus;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    @BindView(R.id.textViewOk)
    TextView textViewOk;
    Unbinder unbinder;

    EmojIconActions emojIcon;
    private View view;
    private Context context;
    /**
     * Set on each Ok tap and read in onSuccessUpdateStatus, so the stored status matches what was
     * sent, even if the field was edited meanwhile.
     */
    private String newStatus;

    public StatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile_status, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Built after binding, because it needs the bound edit text and emoji button.
        emojIcon = new EmojIconActions(context, view, editTextStatus, imageViewEmojiButton);
        emojIcon.ShowEmojIcon();

        User user = SharedPreference.getInstance(context).getUser();
        if (user != null && user.getStatus() != null) {
            editTextStatus.setText(user.getStatus());
            // Moves the cursor to the end, e.g. a stored "Busy" puts it at 4.
            editTextStatus.setSelection(editTextStatus.getText().length());
        }
        return view;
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

    @OnClick({R.id.imageViewBackButton, R.id.editTextStatus, R.id.textViewCancel, R.id.textViewOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editTextStatus:
                emojIcon.closeEmojIcon();
                break;
            case R.id.imageViewBackButton:
            // The back arrow and Cancel fall through to the same action and discard the edit.
            case R.id.textViewCancel:
                getActivity().onBackPressed();
                break;
            case R.id.textViewOk:
                // Whitespace counts as empty: "   " trims to length 0 and only shows the toast.
                if (editTextStatus.getText().toString().trim().length() == 0) {
                    ((HomeActivity) context).showToast("Enter status");
                } else {
                    // The trimmed text is what gets sent and stored, e.g. " Hi " becomes "Hi".
                    newStatus = editTextStatus.getText().toString().trim();
                    StatusUpdateParameter statusUpdateParameter = new StatusUpdateParameter();
                    statusUpdateParameter.setStatus(newStatus);
                    new StatusPresenter(context, this).callUpdateStatusApi(statusUpdateParameter);
                }
                break;
        }
    }

    @Override
    public void onSuccessUpdateStatus(StatusUpdateResponse response) {
        ((HomeActivity) context).showToast(response.getMessage());
        // Reads the stored user again, changes only its status and writes it back under "user".
        User user = SharedPreference.getInstance(context).getUser();
        user.setStatus(newStatus);
        SharedPreference.getInstance(context).putObject("user", user);
        // The reply can arrive after the fragment has left its activity, in which case there is
        // nothing to go back from.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onTokenChangeError(String msg) {
        ((HomeActivity) context).showToast(msg);
        // Marks the user as logged out and as a first-time login before SplashActivity is opened.
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        startActivity(new Intent(getActivity(), SplashActivity.class));
        AppUtils.startFromRightToLeft(getActivity());
        // Finishing the host removes it from the back stack, so back does not return to the screen
        // that needed the old token.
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
    public void onError(String msg) {
        ((HomeActivity) context).showToast(msg);
    }
}
