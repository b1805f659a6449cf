/*
 * Hosts the main screen's fragment container and ties several app-wide services to this screen's
 * lifecycle. onCreate shows the first HomeFragment, passing chat details from the launching intent
 * when it has extras, and starts a version check. onStart cancels any notifications queued for
 * cancellation. onResume connects the shared socket and emits an "online" event for the stored
 * user, and onPause disconnects it. When the Sinch service binds, the client is started and a
 * pending push token is registered. GetLatestVersion reads the Play Store version in the
 * background and compares it with the installed one on the main thread.
 */
package com.pelvonex.howzit.home;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.nkzawa.socketio.client.Socket;
import com.sinch.android.rtc.PushTokenRegistrationCallback;
import com.sinch.android.rtc.SinchError;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.home.home_fragment.HomeFragment;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.utility.Constant;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.utility.PelvonexHowzItApplication;
import com.pelvonex.howzit.video_call.SinchService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HomeActivity extends BaseActivity implements SinchService.StartFailedListener, PushTokenRegistrationCallback {
    /**
     * The shared socket comes from the application; this activity only connects and disconnects
     * it.
     */
    private Socket socket;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Passed to Constant.hasPermissions in onCreate along with this activity.
     */
    String PERMISSIONS[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Written by GetLatestVersion.doInBackground on a background thread and read in onPostExecute.
     * It stays null if the page fetch or lookup fails.
     */
    private String latestVersion;
    /**
     * Set before GetLatestVersion starts, because onPostExecute compares against it.
     */
    private String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        socket = PelvonexHowzItApplication.getSocket();
        // Resets the stored home tab position to 0 each time the activity is created.
        SharedPreference.getInstance(this).setInt("tabPositionForHome", 0);

        Constant.hasPermissions(this, PERMISSIONS, this);
        getCurrentVersion();

        // Any extras at all take this branch. getStringExtra returns null for each key that is
        // absent, so HomeFragment.newInstance can receive nulls.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            // Not added to the back stack, so Back does not pop the first fragment and leave an
            // empty container.
            replaceFragmentHomeFragment(HomeFragment.newInstance(intent.getStringExtra("reference_id"), intent.getStringExtra("sender_name"), intent.getStringExtra("sender_image"), intent.getStringExtra("is_group")), HomeFragment.TAG, false);
        } else
            replaceFragmentHomeFragment(new HomeFragment(), HomeFragment.TAG, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so notifications queued while the app was in the background are
        // cleared when it comes back.
        removeNotification();
    }

    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pInfo = null;

        try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        currentVersion = pInfo.versionName;

        // Started only after currentVersion is assigned, because the task's onPostExecute reads
        // it.
        new GetLatestVersion().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Connects on every resume, paired with the disconnect in onPause, so the socket is only
        // connected while the screen is in the foreground.
        socket.connect();

        JSONObject jsonObject = new JSONObject();
        try {
            // Any exception while building or emitting the payload, such as a JSONException, is
            // logged and the online event is skipped for this resume.
            jsonObject.put("userId", SharedPreference.getInstance(this).getUser().getUserId());
            socket.emit("online", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeNotification() {
        try {
            // Each ID is cancelled in its own try, so one failure does not stop the rest. The
            // stored list is cleared only when it had entries, so the same IDs are not cancelled
            // again on the next start.
            ArrayList<Integer> list = SharedPreference.getInstance(this).getNotificationIDs("cancel_ids");
            if (list != null && list.size() > 0) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                for (Integer notificationId : list) {
                    try {
                        notificationManager.cancel(notificationId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SharedPreference.getInstance(this).putObject("cancel_ids", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        socket.disconnect();
    }

    /**
     * replaceFragmentFragment and replaceFragmentWithoutAnimationFragment have the same body as
     * this method, and none of the three sets any transition animation.
     */
    public void replaceFragmentHomeFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.relativeLayoutFragmentMainContainer, fragment, tag);
        // The back stack entry is named with the tag, so popBackStack can find it by that name.
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    public void replaceFragmentFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.relativeLayoutFragmentMainContainer, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    public void replaceFragmentWithoutAnimationFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.relativeLayoutFragmentMainContainer, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }


    /**
     * add keeps the current fragment in the container and places the new one above it, unlike
     * replace.
     */
    public void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.relativeLayoutFragmentMainContainer, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    public void addFragmentWithoutAnimation(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.relativeLayoutFragmentMainContainer, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * The dialog is shown before its buttons are looked up. Skip only cancels the dialog, while
     * Update opens the store and leaves the dialog open.
     */
    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_layout_dialog);
        dialog.show();

        TextView ButtonSkip = dialog.findViewById(R.id.ButtonSkip);
        TextView ButtonUpdate = dialog.findViewById(R.id.ButtonUpdate);

        ButtonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        ButtonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateAppIntent();
            }
        });
    }

    private void updateAppIntent() {
        // The market scheme opens the Play Store app. If no activity handles it, the catch below
        // falls back to the web page for the same package.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older devices get the other two
        // flags only. NO_HISTORY drops the store screen from history once the user leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onStartFailed(SinchError error) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    protected void onServiceConnected() {
        // The listener is set before any client start, so onStarted and onStartFailed on this
        // activity receive the start result.
        getSinchServiceInterface().setStartListener(this);

        try {
            if (getSinchServiceInterface() != null) {
                // The client is started only once per service, using the stored user ID. Nothing
                // is started when there is no stored user or user ID.
                if (!getSinchServiceInterface().isStarted()) {
                    User user = SharedPreference.getInstance(this).getUser();
                    if (user != null && user.getUserId() != null)
                        getSinchServiceInterface().startClient(user.getUserId());
                }

                // Registration happens only while the "is_new_fcm_token" flag is true.
                // tokenRegistered clears the flag, and a failure leaves it set, so the next
                // service connection tries again.
                if (SharedPreference.getInstance(this).getBoolean("is_new_fcm_token", false))
                    getSinchServiceInterface().getManagedPush(SharedPreference.getInstance(this).getUser().getUserId()).registerPushToken(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tokenRegistered() {
        SharedPreference.getInstance(this).setBoolean("is_new_fcm_token", false);
    }

    @Override
    public void tokenRegistrationFailed(SinchError sinchError) {

    }

    /**
     * doInBackground does the network fetch off the main thread, and onPostExecute runs on the
     * main thread, where showing a dialog is allowed. The JSONObject passed between them is always
     * empty; the real result travels through the latestVersion field.
     */
    private class GetLatestVersion extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // The version string is scraped from the Play Store page
                Document doc = Jsoup.connect(Constant.getStoreUrl() + "store/apps/details?id=" + getPackageName()).get();
                // Takes the text of the element at index 6 among those with this class. If there
                // are fewer matches, the exception is caught below and latestVersion stays null,
                // so no dialog is shown.
                latestVersion = doc.getElementsByClass("htlgb").get(6).text();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            if (latestVersion != null) {
                // Equal strings, ignoring case, show nothing. Otherwise both are compared part by
                // part as numbers, a missing part counting as 0: current "1.9" and latest "1.10"
                // give 9 < 10, so the dialog shows. A value that fails to parse, such as "Varies",
                // also shows the dialog.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // Skips the dialog when the activity is already closing, since it would be
                    // attached to a window that is going away.
                    if (!isFinishing()) {
                        try {
                            String[] latestParts = latestVersion.split("\\.");
                            String[] currentParts = currentVersion.split("\\.");
                            int compare = 0;
                            // The loop stops at the first part that differs. For current "2.0" and
                            // latest "2", step 0 compares 2 with 2 and step 1 compares 0 with the
                            // missing part counted as 0. compare stays 0, so no dialog is shown.
                            for (int i = 0; compare == 0 && i < Math.max(latestParts.length, currentParts.length); i++)
                                compare = Integer.compare(i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0, i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0);
                            // A positive result means the installed version is newer than the
                            // store's, so it is treated like equal versions.
                            if (compare < 0)
                                showUpdateDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showUpdateDialog();
                        }
                    }
                }
            } else
                super.onPostExecute(jsonObject);
        }
    }
}
