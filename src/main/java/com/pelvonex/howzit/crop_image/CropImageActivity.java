/*
 * Works in three stages that share cropImageView, cameraFile and the launching Intent. onCreate
 * reads the display options and builds the views. A picture then arrives either from the source
 * extra or through pickPicture and onActivityResult. Last, crop() reads the size options from the
 * same Intent again, scales the cut and finishes. Failures in getting a picture end in cancel(),
 * while a failed save only shows a message and leaves the screen open.
 */
package com.pelvonex.howzit.crop_image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen that CropImage opens (views built in code). Without a source picture it first
 * lets the user take a photo or pick one. It shows the picture with a centred crop window of the
 * requested aspect ratio; "Crop" cuts that part out, scales it up to the minimum result size and
 * down to fit the requested size, writes it as a JPEG in the cache folder and returns its Uri
 * (CropImage.getActivityResult). "Cancel", back, or no picture return RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST = 200;
    /** Pictures are decoded to at most this many pixels a side. */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;
    /**
     * The file the camera is asked to write its photo to. pickPicture sets it, it is null when no
     * FileProvider covers the cache folder, and onActivityResult reads it back.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        cropImageView = new CropImageView(this);
        // Guidelines.valueOf needs an exact constant name. CropImage stores guidelines.name(), and
        // OFF applies when the extra is missing.
        cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(
                stringExtra(options, CropImage.EXTRA_GUIDELINES, CropImageView.Guidelines.OFF.name())));
        // A missing ratio reads as 0:0, which CropImageView treats as no ratio, so the window
        // covers the whole picture.
        cropImageView.setAspectRatio(options.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                options.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("Cancel", v -> cancel()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(button("Crop", v -> crop()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        Uri source = options.getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            showPicture(source);
        } else if (savedInstanceState == null) {
            pickPicture();
        }
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private static String stringExtra(Intent intent, String name, String fallback) {
        String value = intent.getStringExtra(name);
        return value != null ? value : fallback;
    }

    /** A chooser of the gallery, with the camera offered beside it (the photo goes to cameraFile). */
    private void pickPicture() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, "Select Picture");
        try {
            // A timestamped name gives each request a fresh file; new File does not create it, so
            // it exists only once the camera writes it.
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // The camera app needs a content Uri it may write to, hence the provider Uri and the
            // write-permission flag.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        } catch (IllegalArgumentException e) {
            cameraFile = null; // no file provider for the cache folder: gallery only
        }
        startActivityForResult(chooser, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK) {
            cancel();
        } else if (data != null && data.getData() != null) {
            showPicture(data.getData());
        } else if (cameraFile != null && cameraFile.length() > 0) {
            showPicture(Uri.fromFile(cameraFile));
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            cropImageView.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else {
            cancel();
        }
    }

    private void showPicture(Uri uri) {
        Bitmap bitmap = null;
        try {
            // The first pass reads only the size into bounds. That stream is then used up, so a
            // second one is opened for the real decode.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. For example, 5000x3000 tests
            // 5000, then 2500, then 1250, stopping at 4 and decoding about 1250x750. If the bounds
            // pass failed, the sizes are -1 and the loop stops at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_DECODE_SIZE) {
                decode.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "The picture could not be opened", Toast.LENGTH_SHORT).show();
            cancel();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private void crop() {
        Intent options = getIntent();
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return; // no picture yet
        }
        // Both minimums default to 0, so nothing is enlarged unless the builder set them. Using
        // max makes both sides reach their minimum and keeps the shape: a 200x100 cut with a
        // 300x300 minimum gives up = max(1.5, 3.0) = 3, so 600x300.
        int minWidth = options.getIntExtra(CropImage.EXTRA_MIN_WIDTH, 0);
        int minHeight = options.getIntExtra(CropImage.EXTRA_MIN_HEIGHT, 0);
        if (cropped.getWidth() < minWidth || cropped.getHeight() < minHeight) {
            float up = Math.max((float) minWidth / cropped.getWidth(), (float) minHeight / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * up), Math.round(cropped.getHeight() * up), true);
        }
        int reqWidth = options.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        int reqHeight = options.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        String sizeOptions = stringExtra(options, CropImage.EXTRA_REQUESTED_SIZE_OPTIONS, CropImageView.RequestSizeOptions.NONE.name());
        // This step runs after the minimum step and can shrink below it, and fit may exceed 1. For
        // example, a 200x100 cut for 500x500 gives fit = min(2.5, 5.0) = 2.5, so 500x250.
        // Math.max(1, ...) keeps a thin side from rounding to 0.
        if (CropImageView.RequestSizeOptions.valueOf(sizeOptions) == CropImageView.RequestSizeOptions.RESIZE_FIT
                && reqWidth > 0 && reqHeight > 0) {
            // The largest size within reqWidth x reqHeight that keeps the crop's shape.
            float fit = Math.min((float) reqWidth / cropped.getWidth(), (float) reqHeight / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * fit)),
                    Math.max(1, Math.round(cropped.getHeight() * fit)), true);
        }
        // A timestamped name in the cache folder gives each crop its own file; nothing here
        // deletes earlier ones.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // CropImage.getActivityResult reads this file Uri back under the same extra key.
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
