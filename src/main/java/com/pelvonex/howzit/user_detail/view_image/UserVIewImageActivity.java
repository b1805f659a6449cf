package com.pelvonex.howzit.user_detail.view_image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;

/**
 * Full-size view of a profile or group picture, opened with the extras AvatarFileName,
 * AvatarThumbnail, UserName and UserImage. The copy saved in the profile folder is shown when it
 * exists; otherwise the image is loaded from UserImage, with the thumbnail shown first.
 */
public class UserVIewImageActivity extends BaseActivity {

    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.textViewUserName)
    TextView textViewUserName;
    @BindView(R.id.photoView)
    PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_view_image);
        ButterKnife.bind(this);

        String avatarFileName = getIntent().getStringExtra("AvatarFileName");
        String avatarThumbnail = getIntent().getStringExtra("AvatarThumbnail");
        String userImage = getIntent().getStringExtra("UserImage");
        textViewUserName.setText(getIntent().getStringExtra("UserName"));

        Bitmap bitmap = getFolderImage("/sdcard/Howzit/media/Howzit Profile//", avatarFileName);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            Glide.with(this)
                    .load(userImage)
                    .thumbnail(Glide.with(this).load(avatarThumbnail))
                    .placeholder(R.drawable.icon_user)
                    .error(R.drawable.icon_user)
                    .into(photoView);
        }
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        onBackPressed();
    }
}
