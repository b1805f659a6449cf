/*
 * A full-screen screen for renaming a group. It reads the current title and group id from its
 * arguments, shows the title in an emoji-capable field with the soft keyboard raised, and on OK
 * sends a rename request through GroupNameEditPresenter. The fragment passes itself to the
 * presenter as its GroupNameEditView, and its loader, error, token-error and success callbacks act
 * on the host. Every toast and loader call casts the stored context to HomeActivity, so the
 * fragment must be hosted there. Cancel, the back button and a successful rename all leave through
 * the activity's onBackPressed.
 */
package com.pelvonex.howzit.group_detail.group_rename;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameParameter;
import com.pelvonex.howzit.group_detail.group_rename.model.GroupRenameResponse;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class GroupNameEditFragment extends Fragment implements GroupNameEditCallBackListner.GroupNameEditView {
    public static final String TAG = GroupNameEditFragment.class.getSimpleName();

    /**
     * ARG_PARAM1 carries the current title and ARG_PARAM2 the group id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String groupNameTitle;
    private String groupId;

    @BindView(R.id.imageViewUserICon)
    ImageView imageViewUserICon;
    @BindView(R.id.editTextEditSubject)
    EmojiconEditText editTextEditSubject;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    @BindView(R.id.textViewOk)
    TextView textViewOk;
    EmojIconActions emojIcon;
    private View view;
    Unbinder unbinder;

    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so it is ready when the
     * presenter is built.
     */
    private Context context;
    private GroupNameEditPresenter groupNameEditPresenter;


    public GroupNameEditFragment() {
        // Required empty public constructor
    }

    /**
     * groupNameTitle is the current group name. Both are read back in onCreate.
     */
    public static GroupNameEditFragment newInstance(String groupNameTitle, String groupId) {
        GroupNameEditFragment fragment = new GroupNameEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, groupNameTitle);
        args.putString(ARG_PARAM2, groupId);
        // The arguments bundle is restored when the framework recreates the fragment through the
        // empty constructor, so values passed this way survive recreation.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both the title and the group id stay null.
        if (getArguments() != null) {
            groupNameTitle = getArguments().getString(ARG_PARAM1);
            groupId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_name_edit, container, false);
        // The returned unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        groupNameEditPresenter = new GroupNameEditPresenter(context, this);
        // Must follow inflation and binding, because the emoji helper takes the root view, the
        // bound text field and the icon.
        Emoji();

        editTextEditSubject.setText(groupNameTitle);
        editTextEditSubject.setSelection(editTextEditSubject.getText().length());
        // Posting defers focus and the keyboard request until the view has been attached and laid
        // out.
        editTextEditSubject.post(new Runnable() {
            @Override
            public void run() {
                editTextEditSubject.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editTextEditSubject, InputMethodManager.SHOW_IMPLICIT);

            }
        });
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
        // The fragment can outlive its view, for example on the back stack, so the view fields and
        // listeners are cleared here.
        unbinder.unbind();
    }

    /**
     * emojIcon must exist before any tap on the text field, since that click calls closeEmojIcon.
     */
    private void Emoji() {
        emojIcon = new EmojIconActions(context, view, editTextEditSubject, imageViewUserICon);
        emojIcon.ShowEmojIcon();
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                Log.e("Keyboard", "open");
            }

            @Override
            public void onKeyboardClose() {
                Log.e("Keyboard", "close");
            }
        });

    }

    @OnClick({R.id.editTextEditSubject, R.id.textViewCancel, R.id.textViewOk, R.id.imageViewBackButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editTextEditSubject:
                // A tap on the text field closes the emoji panel.
                emojIcon.closeEmojIcon();
                break;
            case R.id.textViewCancel:
                // Skipped when detached, because getActivity then returns null.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.imageViewBackButton:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.textViewOk:
                // Checks run in order: empty after trimming, then unchanged. Example with the
                // title "Team": "TEAM" matches ignoring case and only shows "No changes in group
                // name". "Team " does not match because the untrimmed text is compared, so a
                // rename is sent with the trimmed name "Team".
                if (editTextEditSubject.getText().toString().trim().length() == 0) {
                    ((HomeActivity) context).showToast("Enter subject");
                } else if (groupNameTitle.equalsIgnoreCase(editTextEditSubject.getText().toString())) {
                    ((HomeActivity) context).showToast("No changes in group name");
                } else {
                    GroupRenameParameter groupRenameParameter = new GroupRenameParameter();
                    groupRenameParameter.setGroupId(groupId);
                    groupRenameParameter.setGroupName(editTextEditSubject.getText().toString().trim());
                    // The fragment stays open after this call; it goes back only in
                    // onSuccessGroupRename.
                    groupNameEditPresenter.callGroupRename(groupRenameParameter);
                }

                break;
        }
    }

    /**
     * Declared by BaseInterface, since GroupNameEditView itself adds only the token-error and
     * success callbacks.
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
    public void onTokenChangeError(String message) {
        // Runs only while attached, because startActivity and finish need the host activity.
        if (getActivity() != null) {
            ((HomeActivity) context).showToast(message);
            SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
            SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
            AppUtils.startFromRightToLeft(context);
            // Finishing after startActivity removes the host from the back stack, so back does not
            // return to the logged-out screen.
            getActivity().finish();
        }
    }

    @Override
    public void onError(String error) {
        ((HomeActivity) context).showToast(error);
    }

    @Override
    public void onSuccessGroupRename(GroupRenameResponse groupRenameResponse) {
        ((HomeActivity) context).showToast(groupRenameResponse.getMessage());
        // The toast uses the stored context and so shows even when detached; only the navigation
        // back needs the activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
