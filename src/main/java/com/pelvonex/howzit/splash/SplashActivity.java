/*
 * Picks the first screen at launch from the stored "isUserLogin" flag and asks the server only
 * when that flag is not set. Whenever it opens another screen, it finishes itself.
 */
package com.pelvonex.howzit.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.login.ContinueAsMainAppActivity;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.splash.dailog.SplashApplicationNotFoundDailog;
import com.pelvonex.howzit.splash.model.SplashLoginResponse;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A logged-in user goes straight home; otherwise the server is asked which user this
 * device belongs to (UserAuth with the device id and the FCM token), that user is stored and the
 * "continue as" screen opens. A device the server knows no user for gets the "application not
 * found" dialog.
 */
public class SplashActivity extends AppCompatActivity implements SplashApplicationNotFoundDailog.SplashDailogClickListner {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The flag defaults to false, so a fresh install always takes the server path.
        if (SharedPreference.getInstance(this).getBoolean("isUserLogin", false)) {
            openNext(HomeActivity.class);
        } else {
            callAuthApi();
        }
    }

    private void callAuthApi() {
        // ANDROID_ID stays the same across launches of this app on one device, which lets the
        // server find the same user each time.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String fcmToken = SharedPreference.getInstance(this).getString("fcm_token");
        ServiceGenerator.createService(Api.class).callAuthApi(deviceId, fcmToken).enqueue(new Callback<SplashLoginResponse>() {
            @Override
            public void onResponse(Call<SplashLoginResponse> call, Response<SplashLoginResponse> response) {
                SplashLoginResponse body = response.body();
                // "success".equals keeps a null status from throwing. Any other outcome, including
                // success with no data, falls through to the dialog.
                if (body != null && "success".equals(body.getStatus()) && body.getData() != null) {
                    // The user is stored before the next screen starts, so it is already in place
                    // when that screen is created.
                    SharedPreference.getInstance(SplashActivity.this).putObject("user", body.getData());
                    openNext(ContinueAsMainAppActivity.class);
                } else if (!isFinishing()) {
                    new SplashApplicationNotFoundDailog(SplashActivity.this, SplashActivity.this).show();
                }
            }

            @Override
            public void onFailure(Call<SplashLoginResponse> call, Throwable t) {
                // Shows only a toast: the splash stays open and no retry is made here.
                Toast.makeText(SplashActivity.this, getString(R.string.server_down), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The transition is applied right after startActivity, and finish() keeps Back on the next
     * screen from returning here.
     */
    private void openNext(Class<?> next) {
        startActivity(new Intent(this, next));
        AppUtils.startFromRightToLeft(this);
        finish();
    }

    @Override
    public void onCancelButtonClicked() {
        finish();
    }

    @Override
    public void onGoToPlayStoreButtonClicked() {
        // The store URI is built from getPackageName(). If no installed app handles the market
        // scheme, the ActivityNotFoundException branch opens the same details page on the web
        // instead.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
