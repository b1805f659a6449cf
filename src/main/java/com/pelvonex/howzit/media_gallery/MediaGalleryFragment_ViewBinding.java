/*
 * Connects MediaGalleryFragment's title text and ViewPager fields, plus its back-button handler,
 * to views found under the given source view, and clears them on unbind. A missing or mistyped
 * view throws at bind time, with a message naming the field. The back button only triggers
 * onViewClicked; the fragment has no field for it.
 */
package com.pelvonex.howzit.media_gallery;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class MediaGalleryFragment_ViewBinding implements Unbinder {
  private MediaGalleryFragment target;

  /**
   * Held here so unbind can detach the listener, since the back button has no matching field in
   * the fragment.
   */
  private View imageViewBackButtonView;

  public MediaGalleryFragment_ViewBinding(final MediaGalleryFragment target, View source) {
    this.target = target;

    View view;
    target.textViewMenuNameTitle = Utils.findRequiredViewAsType(source, R.id.textViewMenuNameTitle, "field 'textViewMenuNameTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
    MediaGalleryFragment target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMenuNameTitle = null;
    target.viewPager = null;

    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
