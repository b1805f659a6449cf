package com.pelvonex.howzit.crop_image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Opens the crop screen (CropImageActivity) for a fragment and reads what it returns.
 * activity(source) starts a builder (a null source lets the user take or pick a picture first);
 * start(context, fragment) opens the screen for a result with request code 203;
 * getActivityResult(data).getUri() is the file of the cropped picture.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_GUIDELINES = "crop_guidelines";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_REQUESTED_WIDTH = "crop_requested_width";
    static final String EXTRA_REQUESTED_HEIGHT = "crop_requested_height";
    static final String EXTRA_REQUESTED_SIZE_OPTIONS = "crop_requested_size_options";
    static final String EXTRA_MIN_WIDTH = "crop_min_width";
    static final String EXTRA_MIN_HEIGHT = "crop_min_height";
    static final String EXTRA_RESULT_URI = "crop_result_uri";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data.getParcelableExtra(EXTRA_RESULT_URI));
    }

    public static final class ActivityBuilder {

        private final Intent options = new Intent();

        private ActivityBuilder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        /** Whether the crop window shows its rule-of-thirds lines. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return this;
        }

        /** Fixes the crop window's shape, e.g. 1:1; without it the whole picture is the window. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            options.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        /** The size the cropped picture is brought to, as the options say. */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options) {
            this.options.putExtra(EXTRA_REQUESTED_WIDTH, reqWidth);
            this.options.putExtra(EXTRA_REQUESTED_HEIGHT, reqHeight);
            this.options.putExtra(EXTRA_REQUESTED_SIZE_OPTIONS, options.name());
            return this;
        }

        /** A crop smaller than this (in picture pixels) is scaled up to it. */
        public ActivityBuilder setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
            options.putExtra(EXTRA_MIN_WIDTH, minCropResultWidth);
            options.putExtra(EXTRA_MIN_HEIGHT, minCropResultHeight);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtras(options);
            return intent;
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
