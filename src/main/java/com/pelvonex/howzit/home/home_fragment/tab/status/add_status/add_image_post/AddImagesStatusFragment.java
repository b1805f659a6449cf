/*
 * Lets the user pick and crop an image, add an emoji caption and post it as an image status.
 * Creating the view sets up the emoji keyboard and the presenter and opens the crop screen at
 * once; on Android 6.0 and later it first checks camera and storage permissions and asks for them
 * when any is missing. The add-image icon and label reopen the same path. onActivityResult stores
 * the cropped image's Uri and shows the preview, caption and post button. Posting writes the image
 * as a JPEG in the cache directory and sends it in a multipart request; the presenter answers
 * through the AddStatusView callbacks, which act through the host HomeActivity.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status.add_image_post;

import android.Manifest;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.crop_image.CropImage;
import com.pelvonex.howzit.crop_image.CropImageView;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.AddStoryCallBackListner;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.AddStoryPresenter;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.model.GetStoryUpdateResponse;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddImagesStatusFragment extends Fragment implements AddStoryCallBackListner.AddStatusView {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  public static final String TAG = AddImagesStatusFragment.class.getSimpleName();
  /**
   * Request code sent with the permission request, so its result can be told apart from other
   * requests.
   */
  private static final int CROP_INTENT_PERMISSION = 104;
  Unbinder unbinder;
  @BindView(R.id.photoViewStatus)
  PhotoView photoViewStatus;
  @BindView(R.id.imageViewAddStatus)
  ImageView imageViewAddStatus;
  @BindView(R.id.buttonPostStatus)
  RelativeLayout buttonPostStatus;
  @BindView(R.id.editTextCaption)
  EmojiconEditText editTextCaption;
  @BindView(R.id.layoutCaption)
  LinearLayout layoutCaption;
  @BindView(R.id.textViewAddImage)
  TextView textViewAddImage;
  @BindView(R.id.imageViewEmojiButton)
  ImageView imageViewEmojiButton;

  private String mParam1;
  private String mParam2;

  /**
   * Replaced on every post attempt, and null when the bitmap could not be written to a file.
   */
  private File imageFile = null;
  /**
   * Set in onAttach. Every presenter callback casts it to HomeActivity, so this fragment only
   * works inside that activity.
   */
  private Context context;
  private View view;
  /**
   * Set only by onActivityResult, at the same time as the post button is made visible; each post
   * reads the image from this Uri.
   */
  private Uri selected_uri = null;
  AddStoryPresenter addStoryPresenter;
  EmojIconActions emojIcon;

  public AddImagesStatusFragment() {
    // Required empty public constructor
  }

  public static AddImagesStatusFragment newInstance(String param1, String param2) {
    AddImagesStatusFragment fragment = new AddImagesStatusFragment();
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_add_images_status, container, false);
    // Binding has to come before Emoji(), because the emoji setup needs editTextCaption and
    // imageViewEmojiButton to be set.
    unbinder = ButterKnife.bind(this, view);
    Emoji();
    // onAttach runs before onCreateView, so context is already set when the presenter receives it.
    addStoryPresenter = new AddStoryPresenter(context, this);
    // Runtime permissions exist only from API 23. On older versions they are granted at install,
    // so the crop screen opens directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkCropIntentPermission()) {
        openCropIntent();
      } else {
        requestCropIntentPermission();
      }
    } else {
      openCropIntent();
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
    // Nulls the bound views and their listeners, so no click can reach this fragment after its
    // view is gone.
    unbinder.unbind();
  }

  private void Emoji() {
    // The popup is tied to the root view, the caption field it types into and the button that
    // toggles it.
    emojIcon = new EmojIconActions(context, view, editTextCaption, imageViewEmojiButton);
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

  private void openCropIntent() {
    // Passing this fragment as the starter sends the crop result back to this fragment's
    // onActivityResult and not to the activity's.
    CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(getContext(), this);
  }

  private void requestCropIntentPermission() {
    // All three permissions are requested together, even if some were already granted.
    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CROP_INTENT_PERMISSION);
  }

  private boolean checkCropIntentPermission() {

    int permissionCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    int permissionReadExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    int permissionWriteExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    // Returns true only when all three are granted. If even one is denied, the caller requests all
    // three again.
    return permissionCamera == PackageManager.PERMISSION_GRANTED && permissionReadExternalStorage == PackageManager.PERMISSION_GRANTED && permissionWriteExternalStorage == PackageManager.PERMISSION_GRANTED;
  }

  @OnClick({R.id.imageViewAddStatus, R.id.textViewAddImage, R.id.editTextCaption})
  public void onViewClicked(View view) {
    // The icon and the label do the same thing. A tap on the caption field closes the emoji popup,
    // so typing switches back to the system keyboard.
    switch (view.getId()) {
      case R.id.imageViewAddStatus:
      case R.id.textViewAddImage:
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
      case R.id.editTextCaption:
        emojIcon.closeEmojIcon();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result of the crop image activity
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (result.getUri() != null) {
        // The preview takes the place of the add-image prompts, and the caption and post controls
        // appear.
        photoViewStatus.setImageURI(result.getUri());
        buttonPostStatus.setVisibility(View.VISIBLE);
        layoutCaption.setVisibility(View.VISIBLE);
        imageViewAddStatus.setVisibility(View.GONE);
        textViewAddImage.setVisibility(View.GONE);
        selected_uri = result.getUri();
      }
    }
  }

  private File getUserImageFile(Bitmap bitmap) {
    try {
      // A random UUID in the name means every call creates a new cache file instead of overwriting
      // the one from a previous post.
      File file = new File(context.getCacheDir(), UUID.randomUUID() + "_images.jpg");
      file.createNewFile();

      //Convert bitmap to byte array
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Quality 40 on the 0–100 scale gives a much smaller upload at the cost of some image
      // detail.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
      byte[] bitmapData = bos.toByteArray();

      //write the bytes in file
      FileOutputStream fos = new FileOutputStream(file);
      fos.write(bitmapData);

      fos.flush();
      fos.close();
      return file;
    } catch (Exception e) {
      // A failure in creating, compressing or writing the file is only printed, and the method
      // returns null.
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void onSuccessAddStory(GetStoryUpdateResponse getStoryUpdateResponse) {
    // A successful post leaves this screen, unless the user has already left it.
    if (getActivity() != null)
      getActivity().onBackPressed();
  }

  @Override
  public void onTokenChangeError(String message) {
    ((HomeActivity) context).showToast(message);
    // Clears the login flags before restarting from the splash screen. Finishing the activity
    // removes this screen from the back stack. Both go through context, which stays the home
    // activity after the user has left this screen.
    SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
    SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
    context.startActivity(new Intent(context, SplashActivity.class));
    AppUtils.startFromRightToLeft(context);
    ((HomeActivity) context).finish();
  }

  /**
   * Loader and error callbacks go straight to the host activity, so they show up over the whole
   * screen.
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
  public void onError(String message) {
    ((HomeActivity) context).showToast(message);
  }

  @OnClick(R.id.buttonPostStatus)
  public void onViewClickedPost() {
    // Any failure in building the request, including a null imageFile, is printed and shown as an
    // error, and nothing is sent.
    try {
      // The full image is decoded again from the stored Uri every time post is tapped.
      Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selected_uri);
      imageFile = getUserImageFile(bitmap);

      Map<String, RequestBody> map = new HashMap<>();
      // The host activity wraps each text value as a form part.
      map.put("status_type", ((HomeActivity) context).getRequestBody("image"));
      map.put("status_text", ((HomeActivity) context).getRequestBody(editTextCaption.getText().toString().trim()));
      // Image statuses send an empty text colour.
      map.put("status_text_color", ((HomeActivity) context).getRequestBody(""));

      // The file is sent as the status_image part, under its own random cache file name.
      RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
      MultipartBody.Part imagePart = MultipartBody.Part.createFormData("status_image", imageFile.getName(), requestFile);
      addStoryPresenter.callAddStoryApi(map, imagePart);
    } catch (Exception e) {
      e.printStackTrace();
      onError(context.getResources().getString(R.string.opps_something_went_wrong));
    }
  }
}
