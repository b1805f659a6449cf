/*
 * Binds an AddTextStatusFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's fields. Clicks on the change-background and post buttons both go
 * to the fragment's single onViewClicked, which tells them apart by the clicked view. unbind must
 * run once, after the constructor: it nulls the fragment's view fields and detaches both
 * listeners, and a second call throws.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class AddTextStatusFragment_ViewBinding implements Unbinder {
  private AddTextStatusFragment target;

  /**
   * Kept here, apart from the fragment's field, so unbind can still remove the listener after it
   * has nulled that field.
   */
  private View buttonPostStatusView;

  private View buttonChangeBackgroundView;

  public AddTextStatusFragment_ViewBinding(final AddTextStatusFragment target, View source) {
    this.target = target;

    View view;
    target.editTextStory = Utils.findRequiredViewAsType(source, R.id.editTextStory, "field 'editTextStory'", EmojiconEditText.class);
    // One lookup serves as both the typed field and the click source. The message names both uses,
    // so a missing id is reported against each of them.
    view = Utils.findRequiredView(source, R.id.buttonChangeBackground, "field 'buttonChangeBackground' and method 'onViewClicked'");
    target.buttonChangeBackground = Utils.castView(view, R.id.buttonChangeBackground, "field 'buttonChangeBackground'", FloatingActionButton.class);
    buttonChangeBackgroundView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap on post
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPostStatus, "field 'buttonPostStatus' and method 'onViewClicked'");
    target.buttonPostStatus = Utils.castView(view, R.id.buttonPostStatus, "field 'buttonPostStatus'", FloatingActionButton.class);
    buttonPostStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither the background layout nor the emoji toggle gets a listener here, so their clicks are
    // not routed to onViewClicked.
    target.layoutStoryBackground = Utils.findRequiredViewAsType(source, R.id.layoutStoryBackground, "field 'layoutStoryBackground'", RelativeLayout.class);
    target.buttonChangeKeyBoardEmoji = Utils.findRequiredViewAsType(source, R.id.buttonChangeKeyBoardEmoji, "field 'buttonChangeKeyBoardEmoji'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddTextStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.editTextStory = null;
    target.buttonChangeBackground = null;
    target.buttonPostStatus = null;
    target.layoutStoryBackground = null;
    target.buttonChangeKeyBoardEmoji = null;

    // The listeners are removed last, using the views saved in this binding, because the
    // fragment's own references are already null.
    buttonChangeBackgroundView.setOnClickListener(null);
    buttonChangeBackgroundView = null;
    buttonPostStatusView.setOnClickListener(null);
    buttonPostStatusView = null;
  }
}
