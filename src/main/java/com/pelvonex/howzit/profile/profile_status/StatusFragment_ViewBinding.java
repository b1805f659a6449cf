/*
 * Wires a StatusFragment to the views under source. Five views are looked up by id and stored in
 * the fragment's fields. Clicks on four of them all go to the fragment's single onViewClicked,
 * which has to tell them apart by the view it receives. unbind reverses both steps and may run
 * only once per binding.
 */
package com.pelvonex.howzit.profile.profile_status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class StatusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private StatusFragment target;

  /**
   * Each clickable view is also kept here because unbind clears the fragment's fields before it
   * removes the listeners.
   */
  private View imageViewBackButtonView;
  private View editTextStatusView;
  private View textViewCancelView;
  private View textViewOkView;

  public StatusFragment_ViewBinding(final StatusFragment target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, ButterKnife throws an IllegalStateException whose
    // message includes the description text, so binding fails at once instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // next main-thread pass, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The emoji button is bound for the fragment's own use but gets no listener here.
    target.imageViewEmojiButton = Utils.findRequiredViewAsType(source, R.id.imageViewEmojiButton, "field 'imageViewEmojiButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editTextStatus, "field 'editTextStatus' and method 'onViewClicked'");
    target.editTextStatus = Utils.castView(view, R.id.editTextStatus, "field 'editTextStatus'", EmojiconEditText.class);
    editTextStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel, "field 'textViewCancel' and method 'onViewClicked'");
    target.textViewCancel = Utils.castView(view, R.id.textViewCancel, "field 'textViewCancel'", TextView.class);
    textViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewOk, "field 'textViewOk' and method 'onViewClicked'");
    target.textViewOk = Utils.castView(view, R.id.textViewOk, "field 'textViewOk'", TextView.class);
    textViewOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackButton = null;
    target.imageViewEmojiButton = null;
    target.editTextStatus = null;
    target.textViewCancel = null;
    target.textViewOk = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from
    // referencing it after unbind.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    editTextStatusView.setOnClickListener(null);
    editTextStatusView = null;
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
    textViewOkView.setOnClickListener(null);
    textViewOkView = null;
  }
}
