/*
 * Shows the stored user's name and avatar and, on tap, uploads the device's phone contacts before
 * opening the home screen. A tap checks the contacts permission and requests it if needed. Once it
 * is granted, a non-cancelable processing dialog opens, the database helper's table is cleared,
 * and contacts are read off the main thread into contactParamHashMapList. The collected values are
 * then sent through ContactPresenter. onSuccessRefershContact stores the server's matches locally,
 * marks the user logged in and replaces this screen with HomeActivity, while onError only closes
 * the dialog. Separately, once the Sinch service connects, the client is started for the user id,
 * and that start triggers push-token registration.
 */
package com.pelvonex.howzit.login;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sinch.android.rtc.PushTokenRegistrationCallback;
import com.sinch.android.rtc.SinchError;
import com.squareup.picasso.Picasso;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.contact.ContactCallbackListner;
import com.pelvonex.howzit.contact.ContactPresenter;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.contact.model.ContactParameter;
import com.pelvonex.howzit.contact.model.ContactParameterList;
import com.pelvonex.howzit.contact.model.ContactResponse;
import com.pelvonex.howzit.databasehandler.DBHelperSingleton;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.Constant;
import com.pelvonex.howzit.utility.SharedPreference;
import com.pelvonex.howzit.video_call.SinchService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ContinueAsMainAppActivity extends BaseActivity implements ContactCallbackListner.ContactView,
        SinchService.StartFailedListener, PushTokenRegistrationCallback {

    @BindView(R.id.relativeLayoutContinueButton)
    RelativeLayout relativeLayoutContinueButton;
    @BindView(R.id.imageViewUser)
    CircleImageView imageViewUser;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;

    /**
     * Permissions passed to Constant.hasPermissions when the screen is created; the continue tap
     * separately checks only READ_CONTACTS.
     */
    String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_CONTACTS
    };
    /**
     * Processing dialog created for each upload attempt and dismissed by either presenter
     * callback; both callbacks assume it has been created.
     */
    private Dialog dialog;
    private static final int REQUEST_CODE_PICK_CONTACTS = 1001;
    /**
     * Contacts collected by the background read, keyed by the phone number exactly as stored on
     * the device; a fresh map replaces it on each read.
     */
    private HashMap<String, ContactParameter> contactParamHashMapList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_as_main_app);
        ButterKnife.bind(this);
        Constant.hasPermissions(this, PERMISSIONS, ContinueAsMainAppActivity.this);

        // The saved user is fetched through SharedPreference on every access, so this screen
        // relies on a user already being stored when it opens.
        textViewUserName.setText(SharedPreference.getInstance(ContinueAsMainAppActivity.this).getUser().getFirstName() + " "
                + SharedPreference.getInstance(ContinueAsMainAppActivity.this).getUser().getLastName());

        // The avatar is loaded only when the image path is non-null and non-empty; otherwise the
        // layout's own image stays.
        if (SharedPreference.getInstance(ContinueAsMainAppActivity.this).getUser().getImage() != null &&
                !"".equals(SharedPreference.getInstance(ContinueAsMainAppActivity.this).getUser().getImage())) {
            Picasso
                    .with(ContinueAsMainAppActivity.this).load(SharedPreference.getInstance(ContinueAsMainAppActivity.this)
                    .getUser().getImage()).into(imageViewUser);
        }
    }

    @OnClick({R.id.relativeLayoutContinueButton})
    public void onViewClicked() {
        // With permission already granted the upload starts at once; otherwise the answer arrives
        // in onRequestPermissionsResult under REQUEST_CODE_PICK_CONTACTS.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            refreshContactListFirstTimeFromLocal();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_CONTACTS}, REQUEST_CODE_PICK_CONTACTS);
        }

    }

    private void refreshContactListFirstTimeFromLocal() {
        // Neither an outside touch nor back can cancel the dialog, so the user can't leave it
        // while the upload runs.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_processing);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // onPreExecute and onPostExecute run on the main thread around doInBackground, so the
        // presenter is only called after the map has been fully filled.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background read, so the local table is
                // emptied before onSuccessRefershContact inserts the server's data.
                DBHelperSingleton.getInstance().mDBDbHelper.deleteAllDataFromTable();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                getContactsInBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Void voids) {

                refershContactToServer();

            }
        }.execute();
    }

    private void refershContactToServer() {
        // Only the map's values are sent; the keys just merge repeated numbers. An empty map sends
        // an empty list.
        ArrayList<ContactParameter> contactUploadList = new ArrayList<>(contactParamHashMapList.values());
        ContactParameterList contactParameterList = new ContactParameterList();
        contactParameterList.setContacts(contactUploadList);
        // The presenter reports back to this activity through onSuccessRefershContact or onError.
        new ContactPresenter(ContinueAsMainAppActivity.this, this).callContactBackgroundApi(contactParameterList);
    }

    private void getContactsInBackground() {
        Cursor contactCursor = null;
        try {
            contactParamHashMapList = new HashMap<>();
            ContentResolver cr = getContentResolver();
            // Queries every contact with all columns; each contact that reports a phone number
            // gets a second query for its numbers.
            contactCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (contactCursor != null && contactCursor.getCount() > 0) {

                while (contactCursor.moveToNext()) {

                    String id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = contactCursor.getString(contactCursor.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    // HAS_PHONE_NUMBER is read as a string and parsed; a value of 0 skips the
                    // per-contact phone query.
                    if (Integer.parseInt(contactCursor.getString(
                            contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        // Query and loop for every phone number of the contact
                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id},
                                null);

                        if (pCur != null) {
                            try {
                                while (pCur.moveToNext()) {

                                    ContactParameter contactParameter = new ContactParameter();
                                    contactParameter.setName(name);
                                    String contactNumber = pCur.getString(pCur.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    // All spaces are removed from the uploaded number, so "+1 555
                                    // 0100" is sent as "+15550100".
                                    contactParameter.setPhone(contactNumber.replaceAll(" ", ""));

                                    // The key is the unstripped number, so a repeated raw string
                                    // keeps only the later name, while "555 0100" and "5550100"
                                    // stay separate entries even though both upload as "5550100".
                                    contactParamHashMapList.put(contactNumber, contactParameter);
                                }
                            } finally {
                                pCur.close();
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the read is only logged; contacts gathered before it stay in the
            // map and are still uploaded in onPostExecute.
            e.printStackTrace();
        } finally {
            // Closes the outer cursor on every exit path; each phone cursor is closed in its own
            // finally.
            if (contactCursor != null) {
                contactCursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACTS: {
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // only shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    refreshContactListFirstTimeFromLocal();
                } else {
                    showToast("Permission not Granted");
                    return;
                }
                return;
            }
        }

    }

    @Override
    public void onSuccessRefershContact(ContactResponse contactResponse) {
        HashMap<String, String> contactHashMap = new HashMap<>();
        // Null or empty data still completes the flow: an empty map is saved and the user moves on
        // to the home screen.
        if (contactResponse.getData() != null && contactResponse.getData().size() != 0) {
            for (int i = 0; i < contactResponse.getData().size(); i++) {
                ContactArrayList contact = new ContactArrayList();
                contact.setId(contactResponse.getData().get(i).getId());
                contact.setSelfId(contactResponse.getData().get(i).getSelfId());
                contact.setOtherUserId(contactResponse.getData().get(i).getOtherUserId());
                contact.setOtherUserName(contactResponse.getData().get(i).getOtherUserName());
                contact.setPhone(contactResponse.getData().get(i).getPhone());
                contact.setAvatar(contactResponse.getData().get(i).getAvatar());

                // A failed insert shows a toast, but the loop continues and the contact still goes
                // into the map.
                if (!DBHelperSingleton.getInstance().mDBDbHelper.insertContact(contact)) {
                    Toast.makeText(this, "Contact insert failed", Toast.LENGTH_SHORT).show();
                }

                // Maps other user id to name; a repeated id keeps the last name seen.
                contactHashMap.put(contactResponse.getData().get(i).getOtherUserId(),
                        contactResponse.getData().get(i).getOtherUserName());

            }
        }
        // The dialog closes before the contact map and the login flag are saved and the home
        // screen starts; finish() then removes this screen.
        dialog.dismiss();
        SharedPreference.getInstance(this).saveHashMapContact("pelvonexUserContactList", contactHashMap);
        SharedPreference.getInstance(ContinueAsMainAppActivity.this).setBoolean("isUserLogin", true);
        startActivity(new Intent(ContinueAsMainAppActivity.this, HomeActivity.class).addFlags
                (Intent.FLAG_ACTIVITY_CLEAR_TOP));
        AppUtils.startFromRightToLeft(ContinueAsMainAppActivity.this);
        finish();
    }

    @Override
    public void onError(String message) {
        // Only closes the dialog; the user stays here, and a new tap reruns the whole flow,
        // clearing the table again.
        dialog.dismiss();
    }

    @Override
    public void onTokenChangeError(String error) {

    }

    @Override
    public void onStarted() {
        // Reached after the client started in onServiceConnected; the registration result comes
        // back to tokenRegistered or tokenRegistrationFailed.
        getSinchServiceInterface().getManagedPush(SharedPreference.getInstance(this).getUser().getUserId())
                .registerPushToken(this);
    }

    @Override
    protected void onServiceConnected() {
        // The listener is set before the start so that onStarted can register the push token.
        getSinchServiceInterface().setStartListener(ContinueAsMainAppActivity.this);
        try {
            // The client is started only when it is not already running and a user with an id is
            // stored; any exception is logged and the screen carries on.
            if (getSinchServiceInterface() != null && !(getSinchServiceInterface().isStarted())) {
                User user = SharedPreference.getInstance(ContinueAsMainAppActivity.this).getUser();
                if (user != null) {
                    if (user.getUserId() != null) {
                        getSinchServiceInterface().startClient(user.getUserId());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tokenRegistered() {

    }

    @Override
    public void tokenRegistrationFailed(SinchError sinchError) {
        Toast.makeText(this,
                "Push token registration failed - incoming calls can't be received!",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStartFailed(SinchError error) {

    }

    @Override
    public void onShowLoader() {

    }

    @Override
    public void onHideLoader() {

    }
}
