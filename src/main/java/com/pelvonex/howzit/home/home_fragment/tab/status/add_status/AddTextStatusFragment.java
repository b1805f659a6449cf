/*
 * Lets the user compose and post a text status over a coloured background. Each tap of the change
 * button moves the background to the next colour in colorArray, and the post button is visible
 * only while the text is non-empty. Posting sends the text, its type and the chosen colour, with
 * no image, through a new AddStoryPresenter whose callbacks come back to this fragment. These
 * callbacks show loaders and toasts through the host and leave the screen or reset the login.
 * context is taken in onAttach and cast to HomeActivity throughout, so the fragment works only
 * inside that activity.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.model.GetStoryUpdateResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AddTextStatusFragment extends Fragment implements AddStoryCallBackListner.AddStatusView {

    public static final String TAG = AddTextStatusFragment.class.getSimpleName();
    @BindView(R.id.buttonChangeKeyBoardEmoji)
    ImageView buttonChangeKeyBoardEmoji;
    @BindView(R.id.buttonChangeBackground)
    FloatingActionButton buttonChangeBackground;
    @BindView(R.id.buttonPostStatus)
    FloatingActionButton buttonPostStatus;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.editTextStory)
    EmojiconEditText editTextStory;
    EmojIconActions emojIcon;
    @BindView(R.id.layoutStoryBackground)
    RelativeLayout layoutStoryBackground;
    private View view;
    private Context context;
    /**
     * Index of the current background in colorArray, from 0 to 10. Because it is a field, a
     * recreated view restores the last chosen colour.
     */
    private int position = 0;
    /**
     * Colour strings in #rrggbb form. The chosen one is sent as status_text_color, the same kind
     * of value the recent list parses with Color.parseColor.
     */
    private String[] colorArray = new String[]{"#1abc9c", "#2ecc71", "#3498db", "#9b59b6",
            "#f1c40f", "#e67e22", "#0984e3", "#e84393", "#fdcb6e", "#6c5ce7", "#b2bec3"};

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;


    public AddTextStatusFragment() {
    }

    /**
     * Stores both strings in the arguments bundle so they survive fragment recreation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static AddTextStatusFragment newInstance(String param1, String param2) {
        AddTextStatusFragment fragment = new AddTextStatusFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_text_status, container, false);
        // Binding must come first, because Emoji() and the lines after it use the bound views.
        unbinder = ButterKnife.bind(this, view);
        Emoji();
        // Applies the colour at position: #1abc9c on first display, or the last chosen colour
        // after the view is recreated.
        layoutStoryBackground.setBackgroundColor(Color.parseColor(colorArray[position]));
        editTextStory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so text of only spaces still shows the post button,
                // while the posted text is trimmed.
                if (editTextStory.getText().length() == 0) {
                    buttonPostStatus.setVisibility(View.GONE);
                } else buttonPostStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    private void Emoji() {
        // Uses the context set in onAttach, which runs before onCreateView, together with the root
        // view and the emoji button bound just before; the keyboard listener only logs.
        emojIcon = new EmojIconActions(context, view, editTextStory, buttonChangeKeyBoardEmoji);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView; other fragment state, such as
        // position, stays.
        unbinder.unbind();
    }

    @OnClick({R.id.buttonChangeBackground, R.id.buttonPostStatus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonChangeBackground:
                // Advances to the next colour and wraps from the last index back to 0: from
                // position 3 a tap gives 4 (#f1c40f), and from 10 it gives 0.
                if (position < colorArray.length - 1) {
                    position++;
                    layoutStoryBackground.setBackgroundColor(Color.parseColor(colorArray[position]));
                } else if (position == colorArray.length - 1) {
                    position = 0;
                    layoutStoryBackground.setBackgroundColor(Color.parseColor(colorArray[position]));
                }
                break;
            case R.id.buttonPostStatus:
                String stroyText = editTextStory.getText().toString();
                // Three text parts: the fixed type "text", the trimmed story and the current
                // background colour; no image part is sent.
                Map<String, RequestBody> fields = new HashMap<>();
                fields.put("status_type", ((HomeActivity) context).getRequestBody("text"));
                fields.put("status_text", ((HomeActivity) context).getRequestBody(stroyText.trim()));
                fields.put("status_text_color", ((HomeActivity) context).getRequestBody(colorArray[position]));
                // A new presenter is made for each tap, with this fragment as its view, so the
                // callbacks below receive the result.
                AddStoryPresenter addStoryPresenter = new AddStoryPresenter(context, this);
                addStoryPresenter.callAddStoryApi(fields, null);
                break;
        }
    }

    @Override
    public void onSuccessAddStory(GetStoryUpdateResponse getStoryUpdateResponse) {
        // On success the screen returns to whatever was shown before the composer, unless the
        // user has already left it.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        // A rejected token clears the login flags and restarts from SplashActivity. finish()
        // removes the home activity from the back stack. Both go through context, which stays
        // the home activity after the user has left this screen.
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        context.startActivity(new Intent(context, SplashActivity.class));
        AppUtils.startFromRightToLeft(context);
        ((HomeActivity) context).finish();
    }

    /**
     * Called by the presenter before the request starts; the loader belongs to the host activity.
     */
    @Override
    public void onShowLoader() {
        ((HomeActivity) context).showLoader();
    }

    @Override
    public void onHideLoader() {
        ((HomeActivity) context).hideLoader();
    }

    /**
     * Receives both network errors and the offline case, and shows them as a toast on the host
     * activity.
     */
    @Override
    public void onError(String message) {
        ((HomeActivity) context).showToast(message);
    }
}
