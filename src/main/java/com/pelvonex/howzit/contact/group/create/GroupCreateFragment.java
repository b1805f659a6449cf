/*
 * Builds a new chat group from contacts chosen earlier: the list arrives through the fragment
 * arguments, is shown in a four-column grid with a participant count, and is sent with the trimmed
 * subject to GroupCreatePresenter when the create button is tapped. An optional icon comes from
 * the crop activity once camera and storage permissions are held. The cropped bitmap is written to
 * a PNG in the cache directory and kept in userImageFile. After the presenter reports success, the
 * back stack is cleared and, if that file exists, a second presenter call uploads it with the new
 * group id. The attached context is cast to HomeActivity for toasts and the loader, so the
 * fragment must be hosted there.
 */
package com.pelvonex.howzit.contact.group.create;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.group.create.adapter.GroupCreateAdapter;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateParameter;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateResponse;
import com.pelvonex.howzit.contact.group.create.model.group_icon.GroupIconResponse;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.crop_image.CropImage;
import com.pelvonex.howzit.crop_image.CropImageView;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Use the {@link GroupCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GroupCreateFragment extends Fragment implements GroupCreateCallbackListener.CreateGroupView {

    public static final String TAG = GroupCreateFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the contact list and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws, so it is unbound once per created view.
     */
    Unbinder unbinder;

    @BindView(R.id.imageViewBackbutton)
    ImageView imageViewBackbutton;

    @BindView(R.id.linearLayoutUserView)
    LinearLayout linearLayoutUserView;

    @BindView(R.id.linearLayoutMainHeader)
    LinearLayout linearLayoutMainHeader;

    @BindView(R.id.imageViewEmojiButton)
    ImageView imageViewEmojiButton;

    @BindView(R.id.linearLayoutTop)
    LinearLayout linearLayoutTop;

    @BindView(R.id.fabCreateGroup)
    FloatingActionButton fabCreateGroup;

    @BindView(R.id.recyclerViewSelectedContact)
    RecyclerView recyclerViewSelectedContact;

    @BindView(R.id.imageViewGroupIcon)
    CircleImageView imageViewGroupIcon;

    @BindView(R.id.textViewParticipationCount)
    TextView textViewParticipationCount;

    /**
     * Source of the group name; its trimmed text must be non-empty before creation is attempted.
     */
    @BindView(R.id.editTextSubject)
    EmojiconEditText editTextSubject;

    //Emoji
    EmojIconActions emojIcon;
    /**
     * Inflated root view, kept because EmojIconActions needs it to anchor the emoji panel.
     */
    private View view;
    /**
     * Set in onAttach and cast to HomeActivity by every presenter callback, so those callbacks
     * assume that host.
     */
    private Context context;

    /**
     * Selected members; setDataAdapter and the create click read its size directly, so newInstance
     * must have supplied a list.
     */
    private ArrayList<ContactArrayList> contactArrayLists;
    private String mParam2;

    public GroupCreateFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param contactArrayLists Parameter 1.
     * @return A new instance of fragment GroupCreateFragment.
     */
    public static GroupCreateFragment newInstance(ArrayList<ContactArrayList> contactArrayLists) {
        // The list is stored as a Serializable argument rather than a field, so it is restored
        // from the arguments when the fragment is recreated.
        GroupCreateFragment fragment = new GroupCreateFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, contactArrayLists);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the value newInstance put under ARG_PARAM1; without arguments the
            // field stays null.
            contactArrayLists = (ArrayList<ContactArrayList>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_group_create, container, false);
        // Binding must come before Emoji and setDataAdapter because both use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);

        Emoji();

        setDataAdapter();

        return view;
    }


    private void setDataAdapter() {
        // Count comes straight from the list size, e.g. three contacts show "Participants :3".
        textViewParticipationCount.setText("Participants :" + contactArrayLists.size());
        GroupCreateAdapter groupCreateAdapter = new GroupCreateAdapter(context, contactArrayLists);
        // Four cells per row, so for example six contacts fill one row and two cells of a second.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        if (recyclerViewSelectedContact != null) {
            recyclerViewSelectedContact.setLayoutManager(gridLayoutManager);
            recyclerViewSelectedContact.setAdapter(groupCreateAdapter);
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
        // Nulls every bound view field, so code running after this point, such as a late activity
        // result, sees null views.
        unbinder.unbind();
    }


    //region Image Method
    /*Image Work Start*/
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1111;
    /**
     * Used only for the combined camera and storage request made before opening the crop activity.
     */
    private static final int CROP_INTENT_PERMISSION = 1221;
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 1337;
    /**
     * Request codes for startActivityForResult; onActivityResult routes on these together with the
     * crop code CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public static int SELECT_FROM_GALLERY = 1, CAMERA_PIC_REQUEST = 0;
    /**
     * Thumbnail taken from the "data" extra of a camera result.
     */
    Bitmap cameraImageBitmap;
    Uri mImageCaptureUri;
    private Bitmap bitmap = null;

    /**
     * File uploaded as the group icon after creation; null means no upload is made.
     */
    private File userImageFile;

    /**
     * Offers camera or gallery; on API 23 and above a missing permission is requested first, and
     * onRequestPermissionsResult starts the same intent once it is granted.
     */
    private void selectImage() {
        final CharSequence[] options = {"From Camera", "From Gallery", "Cancel"};


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Please choose an Image");

        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are dispatched by comparing labels, so the strings here must match the
                // array above.
                if (options[item].equals("From Camera")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkCameraPermission()) {
                            cameraIntent();
                        } else {
                            requestPermission();
                        }
                    } else {
                        cameraIntent();
                    }
                } else if (options[item].equals("From Gallery")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkGalleryPermission()) {
                            galleryIntent();
                        } else {
                            requestGalleryPermission();
                        }
                    } else {
                        galleryIntent();
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser result returns to onActivityResult under SELECT_FROM_GALLERY.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FROM_GALLERY);

    }

    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        // The result comes back under CAMERA_PIC_REQUEST, and onActivityResult reads the bitmap
        // from the "data" extra.
        startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
    }


    private void requestPermission() {
        // Answer arrives in onRequestPermissionsResult with this code, which calls cameraIntent
        // when granted.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    private void requestGalleryPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GALLERY_PERMISSION_REQUEST_CODE);

    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

    }

    private boolean checkGalleryPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Crop results are checked first; their URI is decoded into a bitmap because the upload
        // file is written from a bitmap, not from the URI.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    imageViewGroupIcon.setImageURI(result.getUri());
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), result.getUri());
                        imageViewGroupIcon.setImageBitmap(bitmap);
                        // Replaces any earlier icon file, so only the last picked image is
                        // uploaded.
                        userImageFile = getUserImageFile(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == CAMERA_PIC_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The "data" extra carries the captured image as a Bitmap; nothing is changed
                    // if it is absent.
                    cameraImageBitmap = (Bitmap) data.getExtras().get("data");

                    if (null != cameraImageBitmap) {
                        imageViewGroupIcon.setImageBitmap(cameraImageBitmap);
                        userImageFile = getUserImageFile(cameraImageBitmap);
                    }
                }
            }
        } else if (requestCode == SELECT_FROM_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The view is checked because bound fields are null once the view has been
                    // destroyed.
                    if (bitmap != null && imageViewGroupIcon != null) {
                        imageViewGroupIcon.setImageBitmap(bitmap);
                        userImageFile = getUserImageFile(bitmap);
                    }

                }
            }


        }
    }


    /**
     * Compresses the bitmap to PNG and writes it to a fixed name in the cache directory, so each
     * call overwrites the previous file; PNG is lossless, so the quality argument of 0 has no
     * effect. Any exception returns null, which makes onSuccessCreateGroup skip the icon upload.
     */
    private File getUserImageFile(Bitmap bitmap) {
        try {
            File f = new File(context.getCacheDir(), "images.png");
            // Return value is ignored; if the file already exists, FileOutputStream truncates it
            // before writing.
            f.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] bitmapdata = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
            return f;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /*Image Work End*/
//endregion


    @OnClick({R.id.imageViewBackbutton, R.id.imageViewGroupIcon, R.id.fabCreateGroup, R.id.editTextSubject})
    public void onViewClicked(View view) {
        // Single handler for the four views bound with click listeners in the binding class.
        switch (view.getId()) {

            case R.id.imageViewBackbutton:
                getActivity().onBackPressed();
                break;

            case R.id.editTextSubject:
                // Tapping the subject field hides the emoji panel so the keyboard can be used.
                emojIcon.closeEmojIcon();
                break;

            case R.id.imageViewGroupIcon:
                // Runtime permissions exist only from API 23; older versions hold them at install,
                // so the crop activity opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkCropIntentPermission()) {
                        openCropIntent();
                    } else {
                        requestCropIntentPermission();
                    }
                } else {
                    openCropIntent();
                }
                break;

            case R.id.fabCreateGroup:
                // A subject of only spaces, e.g. "   ", trims to length 0 and shows the prompt
                // instead of calling the server.
                if (editTextSubject.getText().toString().trim().length() == 0) {
                    ((HomeActivity) context).showToast(context.getResources().getString(R.string.provide_a_group_subject_and_optional_group_icon));
                } else {
                    ArrayList<String> groupMemberList = new ArrayList<>();

                    // Members are sent as their other-user ids, in the same order as the displayed
                    // grid.
                    for (int i = 0; i < contactArrayLists.size(); i++) {
                        groupMemberList.add(contactArrayLists.get(i).getOtherUserId());
                    }
                    GroupCreateParameter createParameter = new GroupCreateParameter();
                    createParameter.setGroupName(editTextSubject.getText().toString().trim());
                    createParameter.setGroupMember(groupMemberList);

                    // A new presenter per request; results return through this fragment's
                    // CreateGroupView callbacks.
                    GroupCreatePresenter createPresenter = new GroupCreatePresenter(context, this);
                    createPresenter.callGroupCreateApi(createParameter);
                }

                break;
        }
    }

    /**
     * Attaches the emoji panel to the subject field, toggled by imageViewEmojiButton; the keyboard
     * listener only logs.
     */
    private void Emoji() {

        emojIcon = new EmojIconActions(context, view, editTextSubject, imageViewEmojiButton);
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
    public void onSuccessCreateGroup(GroupCreateResponse response) {

        ((HomeActivity) context).showToast(response.getMessage());
        // Pops every back-stack entry; the upload below uses only the context and userImageFile,
        // not views, so it still runs after the pop.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (userImageFile != null) {

            Map<String, RequestBody> map = new HashMap<>();
            // The icon upload needs the id returned by creation, which is why it is chained here
            // instead of sent with the create request.
            map.put("group_id", ((HomeActivity) context).getRequestBody(response.getData().getGroupId()));
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), userImageFile);
            // Sent under the form field "group_image" with the cache file's name as the file name.
            MultipartBody.Part image = MultipartBody.Part.createFormData("group_image", userImageFile.getName(), requestFile);
            GroupCreatePresenter createPresenter = new GroupCreatePresenter(context, this);
            createPresenter.callGroupIconApi(map, image);
        }

    }

    @Override
    public void onSuccessGroupIcon(GroupIconResponse response) {
        ((HomeActivity) context).showToast(response.getMessage());
    }

    /**
     * Treats the session as expired: clears the login flag, marks the next login as first-time,
     * restarts at the splash screen and finishes the host activity.
     */
    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        startActivity(new Intent(getActivity(), SplashActivity.class));
        AppUtils.startFromRightToLeft(getActivity());
        getActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked here; an empty array, as when the request is cancelled,
        // falls through to "Permission Denied".
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case CAMERA_PERMISSION_REQUEST_CODE:
                    cameraIntent();
                    break;
                case GALLERY_PERMISSION_REQUEST_CODE:
                    galleryIntent();
                    break;
                case CROP_INTENT_PERMISSION:
                    // The crop request asks for three permissions but grantResults[0] covers only
                    // the camera, so all three are checked again before opening the crop activity.
                    int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    int readStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writeStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if ((cameraPermission == PackageManager.PERMISSION_GRANTED) && (readStoragePermission == PackageManager.PERMISSION_GRANTED) && (writeStoragePermission == PackageManager.PERMISSION_GRANTED)) {
                        openCropIntent();
                    } else {

                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;

            }

        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

        }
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
        ((HomeActivity) context).showToast(message);
    }


    /**
     * The crop activity is opened only when camera, read storage and write storage are all
     * granted.
     */
    private boolean checkCropIntentPermission() {

        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int readStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        return cameraPermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED && writeStoragePermission == PackageManager.PERMISSION_GRANTED;

    }

    private void openCropIntent() {
        // Square 1:1 crop with guidelines, resized to fit 600 by 600 and at least 600 by 600; the
        // result returns to this fragment under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setRequestedSize(600, 600, CropImageView.RequestSizeOptions.RESIZE_FIT)
                .setMinCropResultSize(600, 600)
                .start(context, this);
    }

    private void requestCropIntentPermission() {

        // All three permissions are requested at once; the answer is handled in the
        // CROP_INTENT_PERMISSION branch.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CROP_INTENT_PERMISSION);

    }

}
