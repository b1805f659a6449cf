/*
 * Connects ProfileFragment's fields to views of its inflated layout and sends four icons' clicks
 * to target.onViewClicked. The constructor looks up each view by id and fails, naming the field,
 * if the view is missing or has the wrong type. Each clickable view is also kept in a private
 * field, so unbind can detach its listener. unbind nulls the fragment's view fields and this
 * object's references, and may run only once.
 */
package com.pelvonex.howzit.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ProfileFragment target;

  /**
   * These four are held only so unbind can remove their click listeners.
   */
  private View imageViewBackButtonView;
  private View imageViewEditProfileView;
  private View ImageViewProfileView;
  private View imageViewEditStatusView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    // The debouncing listener drops further clicks while one is being handled, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewEditProfile, "field 'imageViewEditProfile' and method 'onViewClicked'");
    target.imageViewEditProfile = Utils.castView(view, R.id.imageViewEditProfile, "field 'imageViewEditProfile'", ImageView.class);
    imageViewEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ImageViewProfile, "field 'ImageViewProfile' and method 'onViewClicked'");
    target.ImageViewProfile = Utils.castView(view, R.id.ImageViewProfile, "field 'ImageViewProfile'", CircleImageView.class);
    ImageViewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are bound directly and need no stored reference.
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewContactNo = Utils.findRequiredViewAsType(source, R.id.textViewContactNo, "field 'textViewContactNo'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewEditStatus, "field 'imageViewEditStatus' and method 'onViewClicked'");
    target.imageViewEditStatus = Utils.castView(view, R.id.imageViewEditStatus, "field 'imageViewEditStatus'", ImageView.class);
    imageViewEditStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackButton = null;
    target.imageViewEditProfile = null;
    target.ImageViewProfile = null;
    target.textViewUserName = null;
    target.textViewContactNo = null;
    target.textViewStatus = null;
    target.imageViewEditStatus = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    imageViewEditProfileView.setOnClickListener(null);
    imageViewEditProfileView = null;
    ImageViewProfileView.setOnClickListener(null);
    ImageViewProfileView = null;
    imageViewEditStatusView.setOnClickListener(null);
    imageViewEditStatusView = null;
  }
}
