/*
 * Looks up UserVIewImageActivity's back button, name label and PhotoView in a view tree, stores
 * them in the activity's fields and sends back-button clicks to onViewClicked. unbind undoes both
 * steps and can run only once per binding.
 */
package com.pelvonex.howzit.user_detail.view_image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;

/**
 * Binds the back button, name and picture of UserVIewImageActivity.
 */
public class UserVIewImageActivity_ViewBinding implements Unbinder {
  private UserVIewImageActivity target;

  /**
   * Kept so that unbind can take the click listener off the same view.
   */
  private View imageViewBackButtonView;

  @UiThread
  public UserVIewImageActivity_ViewBinding(UserVIewImageActivity target) {
    // The window's decor view is searched, so the layout must already be set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVIewImageActivity_ViewBinding(final UserVIewImageActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVIewImageActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackButton = null;
    target.textViewUserName = null;
    target.photoView = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
