/*
 * Shows a dialog without a title bar, as wide as the screen, with Continue and Cancel buttons, and
 * passes each tap to the listener given to the constructor. Continue calls
 * onGoToPlayStoreButtonClicked and Cancel calls onCancelButtonClicked. onCreate sets the content
 * before binding so that both button ids can be found, and nothing in this class dismisses the
 * dialog.
 */
package com.pelvonex.howzit.splash.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;

public class SplashApplicationNotFoundDailog extends Dialog {

    @BindView(R.id.buttonContinue)
    Button buttonContinue;
    @BindView(R.id.buttonCancel)
    Button buttonCancel;

    /**
     * Receives both button taps. There is no null check, so a null listener throws on the first
     * tap.
     */
    private SplashDailogClickListner splashDailogClickListner;
    public Context c;

    public SplashApplicationNotFoundDailog(Context context, SplashDailogClickListner splashDailogClickListner) {
        super(context);
        this.c = context;
        this.splashDailogClickListner = splashDailogClickListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_dailog);
        // Called after the content is set, so the window spans the screen width and is only as
        // tall as its layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding looks the buttons up in the window's decor view, so it has to follow
        // setContentView.
        ButterKnife.bind(this);

    }

    public interface SplashDailogClickListner {
        void onCancelButtonClicked();

        void onGoToPlayStoreButtonClicked();
    }

    @OnClick({R.id.buttonContinue, R.id.buttonCancel})
    public void onViewClicked(View view) {
        // Clicks from any other id match no case and do nothing.
        switch (view.getId()) {
            case R.id.buttonContinue:
                splashDailogClickListner.onGoToPlayStoreButtonClicked();
                break;
            case R.id.buttonCancel:
                splashDailogClickListner.onCancelButtonClicked();
                break;
        }
    }
}
