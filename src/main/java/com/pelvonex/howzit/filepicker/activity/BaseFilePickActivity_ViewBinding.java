/*
 * The constructor finds each view of activity_file_pick in the source view and stores it in the
 * activity's fields. It routes back, camera and Send clicks through one shared listener to
 * onViewClicked. unbind reverses all of this by nulling the fields and detaching the listeners
 * through the view handles it kept. unbind can run only once.
 */
package com.pelvonex.howzit.filepicker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

/**
 * Binds activity_file_pick for both pickers (ButterKnife finds it through the superclass).
 */
public class BaseFilePickActivity_ViewBinding implements Unbinder {
  private BaseFilePickActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these three views.
   */
  private View imageViewBackButtonView;
  private View textViewDoneView;
  private View imageViewCameraView;

  public BaseFilePickActivity_ViewBinding(BaseFilePickActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFilePickActivity_ViewBinding(final BaseFilePickActivity target, View source) {
    this.target = target;

    View view;
    // One listener serves all three clickable views, and onViewClicked tells them apart by id.
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws when the id is not in the layout; the text names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    view.setOnClickListener(click);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewCamera, "field 'imageViewCamera' and method 'onViewClicked'");
    target.imageViewCamera = Utils.castView(view, R.id.imageViewCamera, "field 'imageViewCamera'", ImageView.class);
    imageViewCameraView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.textViewDone, "field 'textViewDone' and method 'onViewClicked'");
    target.textViewDone = Utils.castView(view, R.id.textViewDone, "field 'textViewDone'", TextView.class);
    textViewDoneView = view;
    view.setOnClickListener(click);
    target.spinnerFolder = Utils.findRequiredViewAsType(source, R.id.spinnerFolder, "field 'spinnerFolder'", Spinner.class);
    target.recyclerViewFiles = Utils.findRequiredViewAsType(source, R.id.recyclerViewFiles, "field 'recyclerViewFiles'", RecyclerView.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseFilePickActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackButton = null;
    target.textViewTitle = null;
    target.imageViewCamera = null;
    target.textViewDone = null;
    target.spinnerFolder = null;
    target.recyclerViewFiles = null;
    target.textViewEmpty = null;
    target.progressBar = null;

    // The listeners are detached so these views no longer refer back to the activity through the
    // shared listener.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    textViewDoneView.setOnClickListener(null);
    textViewDoneView = null;
    imageViewCameraView.setOnClickListener(null);
    imageViewCameraView = null;
  }
}
