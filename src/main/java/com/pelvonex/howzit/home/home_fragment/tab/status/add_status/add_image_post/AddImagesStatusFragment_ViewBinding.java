/*
 * Binds an AddImagesStatusFragment to its layout. The constructor finds seven views by id and
 * assigns them to the fragment's fields. Clicks on the add-image icon, the add-image label and the
 * caption field go to onViewClicked, and clicks on the post button go to onViewClickedPost.
 * unbind, called once, clears those fields and removes the four listeners; a second call throws.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status.add_image_post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class AddImagesStatusFragment_ViewBinding implements Unbinder {
  private AddImagesStatusFragment target;

  /**
   * Each view that gets a click listener is also kept here, so unbind can detach it after the
   * fragment's fields are nulled.
   */
  private View editTextCaptionView;

  private View imageViewAddStatusView;

  private View buttonPostStatusView;

  private View textViewAddImageView;

  public AddImagesStatusFragment_ViewBinding(final AddImagesStatusFragment target, View source) {
    this.target = target;

    View view;
    target.photoViewStatus = Utils.findRequiredViewAsType(source, R.id.photoViewStatus, "field 'photoViewStatus'", PhotoView.class);
    // One lookup supplies both the typed field and the view that carries the listener.
    view = Utils.findRequiredView(source, R.id.imageViewAddStatus, "field 'imageViewAddStatus' and method 'onViewClicked'");
    target.imageViewAddStatus = Utils.castView(view, R.id.imageViewAddStatus, "field 'imageViewAddStatus'", ImageView.class);
    imageViewAddStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The post control is a RelativeLayout, and the cast checks that the layout really declares
    // that type.
    view = Utils.findRequiredView(source, R.id.buttonPostStatus, "field 'buttonPostStatus' and method 'onViewClickedPost'");
    target.buttonPostStatus = Utils.castView(view, R.id.buttonPostStatus, "field 'buttonPostStatus'", RelativeLayout.class);
    buttonPostStatusView = view;
    // Debouncing drops a second quick tap, so a double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextCaption, "field 'editTextCaption' and method 'onViewClicked'");
    target.editTextCaption = Utils.castView(view, R.id.editTextCaption, "field 'editTextCaption'", EmojiconEditText.class);
    editTextCaptionView = view;
    // Clicks on the caption field are routed too, so the fragment can close the emoji popup when
    // the field is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCaption = Utils.findRequiredViewAsType(source, R.id.layoutCaption, "field 'layoutCaption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewAddImage, "field 'textViewAddImage' and method 'onViewClicked'");
    target.textViewAddImage = Utils.castView(view, R.id.textViewAddImage, "field 'textViewAddImage'", TextView.class);
    textViewAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewEmojiButton = Utils.findRequiredViewAsType(source, R.id.imageViewEmojiButton, "field 'imageViewEmojiButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddImagesStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.photoViewStatus = null;
    target.imageViewAddStatus = null;
    target.buttonPostStatus = null;
    target.editTextCaption = null;
    target.layoutCaption = null;
    target.textViewAddImage = null;
    target.imageViewEmojiButton = null;

    // The listeners come off after the fields are nulled, using the views this binding saved for
    // that purpose.
    imageViewAddStatusView.setOnClickListener(null);
    imageViewAddStatusView = null;
    buttonPostStatusView.setOnClickListener(null);
    buttonPostStatusView = null;
    editTextCaptionView.setOnClickListener(null);
    editTextCaptionView = null;
    textViewAddImageView.setOnClickListener(null);
    textViewAddImageView = null;
  }
}
