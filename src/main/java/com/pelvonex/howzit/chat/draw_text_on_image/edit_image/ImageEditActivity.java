package com.pelvonex.howzit.chat.draw_text_on_image.edit_image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonex.howzit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Edits a picture before it is sent. In: EXTRA_IMAGE_PATH (the picture's file path) and the mode
 * switches EXTRA_IS_PAINT_MODE / EXTRA_IS_CROP_MODE, which show the paint and crop tools (text,
 * sticker and filter modes, EXTRA_IS_TEXT_MODE, EXTRA_IS_STICKER_MODE, EXTRA_HAS_FILTERS with
 * EXTRA_STICKER_FOLDER_NAME, are not offered). Done saves the edited picture as a JPEG in the
 * cache folder and returns RESULT_OK with its path in EXTRA_EDITED_PATH; back cancels.
 */
public class ImageEditActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    public static final String EXTRA_EDITED_PATH = "EXTRA_EDITED_PATH";
    public static final String EXTRA_IS_PAINT_MODE = "EXTRA_IS_PAINT_MODE";
    public static final String EXTRA_IS_CROP_MODE = "EXTRA_IS_CROP_MODE";

    private static final int MAX_SIDE = 2048;

    @BindView(R.id.editImageView)
    EditImageView editImageView;
    @BindView(R.id.imageViewPaint)
    ImageView imageViewPaint;
    @BindView(R.id.imageViewCrop)
    ImageView imageViewCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        ButterKnife.bind(this);
        imageViewPaint.setVisibility(getIntent().getBooleanExtra(EXTRA_IS_PAINT_MODE, false) ? View.VISIBLE : View.GONE);
        imageViewCrop.setVisibility(getIntent().getBooleanExtra(EXTRA_IS_CROP_MODE, false) ? View.VISIBLE : View.GONE);
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        if (bitmap == null) {
            Toast.makeText(this, "Unable to open the image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        editImageView.setBitmap(bitmap);
    }

    /**
     * The picture at path, halved until neither side is over MAX_SIDE; null when unreadable.
     */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @OnClick({R.id.imageViewBackButton, R.id.imageViewPaint, R.id.imageViewCrop, R.id.textViewDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBackButton:
                onBackPressed();
                break;
            case R.id.imageViewPaint:
                toggleMode(EditImageView.MODE_PAINT);
                break;
            case R.id.imageViewCrop:
                toggleMode(EditImageView.MODE_CROP);
                break;
            case R.id.textViewDone:
                saveAndReturn();
                break;
        }
    }

    /**
     * A tool's button turns its mode on, or off when it is already on; the button of the active
     * tool is shown highlighted.
     */
    private void toggleMode(int mode) {
        editImageView.setMode(editImageView.getMode() == mode ? EditImageView.MODE_NONE : mode);
        imageViewPaint.setSelected(editImageView.getMode() == EditImageView.MODE_PAINT);
        imageViewCrop.setSelected(editImageView.getMode() == EditImageView.MODE_CROP);
    }

    private void saveAndReturn() {
        File file = new File(getCacheDir(), "EDITED_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            editImageView.getEditedBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EDITED_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
