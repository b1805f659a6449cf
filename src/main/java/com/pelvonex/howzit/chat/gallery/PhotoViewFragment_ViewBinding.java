/*
 * Binds PhotoViewFragment's views using ButterKnife. The constructor fills the name label and
 * PhotoView fields and wires the back arrow to onViewClicked. unbind nulls those fields and
 * removes the listener.
 */
package com.pelvonex.howzit.chat.gallery;

import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  private View imageViewBackButtonView;

  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    // The back arrow has no field in the fragment; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A second unbind throws here rather than reaching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewUserName = null;
    target.photoView = null;

    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
