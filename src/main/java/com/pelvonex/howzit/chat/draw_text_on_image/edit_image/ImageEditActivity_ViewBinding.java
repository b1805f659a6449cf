/*
 * Binds ImageEditActivity's views using ButterKnife. The constructor looks up the edit view and
 * four clickable views in the given root and stores three of them in the activity's fields. It
 * sends clicks on all four to target.onViewClicked along with the clicked view. unbind undoes this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.pelvonex.howzit.chat.draw_text_on_image.edit_image;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class ImageEditActivity_ViewBinding implements Unbinder {
  private ImageEditActivity target;

  private View imageViewBackButtonView;
  private View imageViewPaintView;
  private View imageViewCropView;
  private View textViewDoneView;

  /**
   * With no root given, lookups search the window's decor view, so the activity's content view
   * must already be set or the required lookups throw.
   */
  public ImageEditActivity_ViewBinding(ImageEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageEditActivity_ViewBinding(final ImageEditActivity target, View source) {
    this.target = target;

    View view;
    // One listener is shared by all four views and passes on the clicked view, so the activity
    // tells them apart by id; debouncing drops repeat clicks that arrive before it re-enables
    // itself.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each required lookup throws IllegalStateException, naming the description text, if the id is
    // missing from the layout or has the wrong type.
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.editImageView, "field 'editImageView'", EditImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewPaint, "field 'imageViewPaint' and method 'onViewClicked'");
    target.imageViewPaint = Utils.castView(view, R.id.imageViewPaint, "field 'imageViewPaint'", ImageView.class);
    imageViewPaintView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.imageViewCrop, "field 'imageViewCrop' and method 'onViewClicked'");
    target.imageViewCrop = Utils.castView(view, R.id.imageViewCrop, "field 'imageViewCrop'", ImageView.class);
    imageViewCropView = view;
    view.setOnClickListener(click);
    // Back and Done are bound for clicks only; the activity holds no field for them, so only this
    // binding keeps them to clear their listeners later.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    imageViewBackButtonView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.textViewDone, "method 'onViewClicked'");
    textViewDoneView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ImageEditActivity target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editImageView = null;
    target.imageViewPaint = null;
    target.imageViewCrop = null;

    // Removing each listener drops the view's reference to the activity through the shared click
    // handler.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    imageViewPaintView.setOnClickListener(null);
    imageViewPaintView = null;
    imageViewCropView.setOnClickListener(null);
    imageViewCropView = null;
    textViewDoneView.setOnClickListener(null);
    textViewDoneView = null;
  }
}
