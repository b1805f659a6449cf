/*
 * Works in three steps. onCreate shows the current icon, and the edit button checks permissions
 * and opens the cropper. onActivityResult then writes the crop to a PNG file in the cache and
 * uploads it. checkCropIntentPermission runs both before asking and after the answer, so the
 * cropper opens only when all three permissions are held. The loader shown before the upload is
 * hidden in onSuccessGroupIcon, onError and onTokenChangeError.
 */
package com.pelvonex.howzit.group_detail.group_change_Icon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.contact.group.create.GroupCreateCallbackListener;
import com.pelvonex.howzit.contact.group.create.GroupCreateManager;
import com.pelvonex.howzit.contact.group.create.model.GroupCreateResponse;
import com.pelvonex.howzit.contact.group.create.model.group_icon.GroupIconResponse;
import com.pelvonex.howzit.crop_image.CropImage;
import com.pelvonex.howzit.crop_image.CropImageView;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shows a group's icon full size and lets a member replace it: pick and crop an image, then upload
 * it with GroupImageChange (through GroupCreateManager, the same call group creation uses). On
 * success the screen closes and GroupDetailFragment reloads the group (request code 1).
 * Extras: "groupId", "groupFileName", "groupThumbnail", "GroupIcon".
 */
public class GroupChangeIconActivity extends BaseActivity implements GroupCreateCallbackListener.CreateGroupManagerListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored here.
     */
    private static final int CROP_INTENT_PERMISSION = 1221;
    /**
     * Every one of these must be granted before the cropper opens.
     */
    private static final String[] CROP_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageView imageViewGroupIcon;
    /**
     * Taken from the "groupId" extra and sent as the group_id field of the upload.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_change_icon);
        imageViewGroupIcon = findViewById(R.id.imageViewGroupIcon);
        groupId = getIntent().getStringExtra("groupId");

        // The copy GroupDetailFragment saved under the group's file name comes first; without it
        // the thumbnail shows until the full icon has loaded.
        Bitmap bitmap = getFolderImage("/sdcard/Howzit/media/Howzit Profile//", getIntent().getStringExtra("groupFileName"));
        if (bitmap != null) {
            imageViewGroupIcon.setImageBitmap(bitmap);
        } else {
            Glide.with(this).load(getIntent().getStringExtra("GroupIcon"))
                    .thumbnail(Glide.with(this).load(getIntent().getStringExtra("groupThumbnail")))
                    .into(imageViewGroupIcon);
        }

        findViewById(R.id.imageViewBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewEditGroupIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When any permission is missing, the system dialog appears and the cropper opens
                // later from onRequestPermissionsResult.
                if (checkCropIntentPermission()) {
                    openCropIntent();
                } else {
                    ActivityCompat.requestPermissions(GroupChangeIconActivity.this, CROP_PERMISSIONS, CROP_INTENT_PERMISSION);
                }
            }
        });
    }

    /**
     * Returns false at the first permission not granted, so one denial among the three is enough.
     */
    private boolean checkCropIntentPermission() {
        for (String permission : CROP_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openCropIntent() {
        // Square, resized to fit 600x600, as for the icon chosen when the group was created.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setRequestedSize(600, 600, CropImageView.RequestSizeOptions.RESIZE_FIT)
                .setMinCropResultSize(600, 600)
                .start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grants are re-read with checkSelfPermission rather than taken from grantResults, so a
        // permission granted earlier still counts. If any one is denied, only the toast shows.
        if (requestCode == CROP_INTENT_PERMISSION) {
            if (checkCropIntentPermission()) {
                openCropIntent();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop, a null intent or another request code falls through, and the icon on
        // screen stays as it was.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), CropImage.getActivityResult(data).getUri());
                // The cropped image is shown at once, before the server has answered.
                imageViewGroupIcon.setImageBitmap(bitmap);
                // The same cache file name is reused, so each new crop overwrites the previous
                // file.
                File file = new File(getCacheDir(), "images.png");
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 0 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
                fos.close();
                // The upload starts only after the stream is closed, so the request reads the
                // whole file. Any exception earlier in this block is only printed, and no upload
                // starts.
                uploadGroupIcon(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the icon as the "group_image" part with the "group_id" field, as group creation does.
     */
    private void uploadGroupIcon(File file) {
        // Without a connection only the no internet toast appears; no loader is shown.
        if (isInternetConneted()) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("group_id", getRequestBody(groupId));
            MultipartBody.Part image = MultipartBody.Part.createFormData("group_image", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            showLoader();
            // A new manager is made for each upload, with this activity passed for both
            // constructor arguments to receive the results.
            new GroupCreateManager(this, this).callGroupIconApi(map, image);
        } else {
            showToast(getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSuccessGroupIcon(GroupIconResponse groupIconResponse) {
        hideLoader();
        showToast(groupIconResponse.getMessage());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccessCreateGroup(GroupCreateResponse groupCreateResponse) {
        // Not used here: this screen only changes the icon.
    }

    @Override
    public void onError(String message) {
        hideLoader();
        showToast(message);
    }

    @Override
    public void onTokenChangeError(String message) {
        hideLoader();
        // Resets the login flags, opens SplashActivity with the right to left transition and
        // closes this screen.
        showToast(message);
        SharedPreference.getInstance(this).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(this).setBoolean("isUserLoginFirstTime", true);
        startActivity(new Intent(this, SplashActivity.class));
        AppUtils.startFromRightToLeft(this);
        finish();
    }
}
