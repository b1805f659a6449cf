/*
 * Shows the signed-in user's stored name, phone, status and picture, and lets the user view the
 * picture, edit the status or replace the picture. A new picture is cropped, compressed into a
 * cache file and uploaded through ProfilePresenter, which reports back through the ProfileView
 * callbacks. On success the new avatar data is written back to the stored user; a token error logs
 * the user out to the splash screen. The context saved in onAttach is cast to HomeActivity
 * throughout, so the fragment must be hosted by one.
 */
package com.pelvonex.howzit.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.crop_image.CropImage;
import com.pelvonex.howzit.crop_image.CropImageView;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.media_gallery.ImageSaver;
import com.pelvonex.howzit.profile.model.ProfileChangeResponse;
import com.pelvonex.howzit.profile.profile_status.StatusFragment;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.splash.model.User;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment implements ProfileCallbackListner.ProfileView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Request code sent with the camera and storage permission request.
     */
    private static final int CROP_INTENT_PERMISSION = 1221;

    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.imageViewEditProfile)
    ImageView imageViewEditProfile;
    @BindView(R.id.ImageViewProfile)
    CircleImageView ImageViewProfile;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.textViewContactNo)
    TextView textViewContactNo;
    @BindView(R.id.textViewStatus)
    EmojiconTextView textViewStatus;
    @BindView(R.id.imageViewEditStatus)
    ImageView imageViewEditStatus;
    Unbinder unbinder;

    private View view;
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach; every use casts it to HomeActivity or uses it for SharedPreference.
     */
    private Context context;
    /**
     * Cache file holding the cropped picture, written in onActivityResult and read by
     * callImageUploadApi.
     */
    File userImageFile=null;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must come before setUser, because the bound views are null until then.
        unbinder = ButterKnife.bind(this, view);

        setUser();

        return view;
    }

    private void setUser() {
        // Reads the stored user on every call, so it reflects the latest saved values.
        textViewStatus.setText(SharedPreference.getInstance(context).getUser().getStatus());
        // First and last names are joined with no separator; "Ann" and "Lee" show as "AnnLee".
        textViewUserName.setText(SharedPreference.getInstance(context).getUser().getFirstName() + SharedPreference.getInstance(context).getUser().getLastName());
        textViewContactNo.setText(SharedPreference.getInstance(context).getUser().getRegionId() + " " + SharedPreference.getInstance(context).getUser().getPhone());

        // First looks for a saved copy in the profile folder under the user's stored filename.
        Bitmap bitmap = ((HomeActivity) context).getFolderImage("/sdcard/Howzit/media/Howzit Profile//", SharedPreference.getInstance(context).getUser().getFilename());
        if (bitmap != null) {
            ImageViewProfile.setImageBitmap(bitmap);
        } else {
            boolean isSDPresent = ImageSaver.isExternalStorageWritable();
            // With writable storage, the thumbnail is shown at once and the full image is
            // downloaded and saved, so later visits find the local copy. Otherwise Glide loads the
            // full image, with a default icon as placeholder and on error.
            if (isSDPresent) {
                Glide.with(context).load(SharedPreference.getInstance(context).getUser().getThumb()).into(ImageViewProfile);
                new DownloadImageTask(ImageViewProfile).execute(SharedPreference.getInstance(context).getUser().getImage());
            } else {
                Glide.with(context)
                        .load(SharedPreference.getInstance(context).getUser().getImage())
                        .placeholder(R.drawable.icon_user)
                        .error(R.drawable.icon_user)
                        .into(ImageViewProfile);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so context is already set when setUser runs.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.imageViewEditStatus, R.id.ImageViewProfile, R.id.imageViewBackButton, R.id.imageViewEditProfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ImageViewProfile:
                // The viewer is opened only when a stored user exists, and it receives the avatar
                // filename, thumbnail, full name and image URL.
                if (SharedPreference.getInstance(context).getUser() != null)
                    startActivity(new Intent(context, UserVIewImageActivity.class)
                            .putExtra("AvatarFileName", SharedPreference.getInstance(context).getUser().getFilename())
                            .putExtra("AvatarThumbnail", SharedPreference.getInstance(context).getUser().getThumb())
                            .putExtra("UserName", SharedPreference.getInstance(context).getUser().getFirstName() + SharedPreference.getInstance(context).getUser().getLastName())
                            .putExtra("UserImage", SharedPreference.getInstance(context).getUser().getImage()));
                break;
            case R.id.imageViewBackButton:
                getActivity().onBackPressed();
                break;
            case R.id.imageViewEditProfile:
                // Runtime permissions apply from Marshmallow on; on earlier versions they are
                // granted at install, so the cropper opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (checkCropIntentPermission())
                        openCropIntent();
                    else
                        requestCropIntentPermission();
                else
                    openCropIntent();
                break;
            case R.id.imageViewEditStatus:
                ((HomeActivity) context).replaceFragmentWithoutAnimationFragment(new StatusFragment(), StatusFragment.TAG, true);
                break;
        }
    }

    private boolean checkCropIntentPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All three permissions must be granted; any one missing triggers the request instead.
        return cameraPermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    private void openCropIntent() {
        // Opens a square cropper. The crop must be at least 600x600 and the result is resized to
        // fit 600x600. The result is delivered to this fragment's onActivityResult.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setRequestedSize(600, 600, CropImageView.RequestSizeOptions.RESIZE_FIT)
                .setMinCropResultSize(600, 600)
                .start(getContext(), this);
    }

    private void requestCropIntentPermission() {
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(permissions, CROP_INTENT_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the crop activity
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            ImageViewProfile.setImageURI(result.getUri());
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), result.getUri());
                // The decoded bitmap replaces the URI image set just before and is the one that
                // gets uploaded.
                ImageViewProfile.setImageBitmap(bitmap);

                userImageFile = getUserImageFile(bitmap);
                // A null file means compression or writing failed, and nothing is uploaded.
                if (userImageFile != null)
                    callImageUploadApi();

            } catch (IOException e) {
                e.printStackTrace();
                // Nothing is uploaded, so the stored picture comes back and the user is told.
                setUser();
                onError(context.getResources().getString(R.string.opps_something_went_wrong));
            }
        }
    }

    private void callImageUploadApi() {
        if (userImageFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), userImageFile);
            // The picture is sent as the multipart field "profile_image" under the cache file's
            // name.
            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("profile_image", userImageFile.getName(), requestFile);

            // A new presenter is created for each upload; it reports back through this fragment's
            // ProfileView methods.
            new ProfilePresenter(context, this).callProfileChangeApi(multipartBody);
        }
    }

    /**
     * Get File from Bitmap
     */
    private File getUserImageFile(Bitmap bitmap) {
        try {
            // The same cache file is overwritten on every upload; its bytes are JPEG at quality
            // 60.
            File file = new File(context.getCacheDir(), "images.png");
            // When the file already exists this returns false, and the FileOutputStream below
            // truncates it anyway.
            file.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            byte[] bitmapdata = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bitmapdata);
                fos.flush();
            } finally {
                // The stream is closed even if the write fails. Any exception makes the method
                // return null, which skips the upload.
                fos.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    @Override
    public void onSuccessUpdateProfile(ProfileChangeResponse response) {
        ((HomeActivity) context).showToast(response.getMessage());
        // New avatar URLs and filename are saved on the stored user. The next setUser then finds
        // no local file under the new name and downloads the picture again.
        User user = SharedPreference.getInstance(context).getUser();
        user.setImage(response.getData().getAvatar());
        user.setThumb(response.getData().getAvatarThumb());
        user.setFilename(response.getData().getFilename());

        SharedPreference.getInstance(context).putObject("user", user);
    }

    @Override
    public void onTokenChangeError(String msg) {
        ((HomeActivity) context).showToast(msg);

        // Both login flags are reset before the splash screen starts, and this activity is
        // finished so back navigation cannot return here.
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
    public void onError(String msg) {
        ((HomeActivity) context).showToast(msg);
    }

    /**
     * Downloads one picture off the main thread and shows it on the main thread, then saves a copy
     * where setUser looks first.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView bmImage;

        DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used.
            String imageUrl = urls[0];
            Bitmap bitmap = null;
            try (InputStream in = new URL(imageUrl).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Any failure returns null, so onPostExecute does nothing and whatever Glide
                // already showed stays.
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                bmImage.setImageBitmap(result);

                ((HomeActivity) context).saveImageInFolder(result, "/sdcard/Howzit/media/Howzit Profile//", SharedPreference.getInstance(context).getUser().getFilename());
            }
        }
    }

}
