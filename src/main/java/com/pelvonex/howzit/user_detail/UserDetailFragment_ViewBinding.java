/*
 * Binds sixteen views of a UserDetailFragment's layout into the fragment's fields. Every lookup is
 * required, so a layout lacking any of these ids fails at bind time rather than later. Because all
 * clickable views share one onViewClicked, that method must branch on the view it is given.
 */
package com.pelvonex.howzit.user_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.NonScrollListView;

/**
 * Copies the views found under the source view into the fragment's fields and routes clicks on
 * five of them to onViewClicked; unbind undoes both.
 */
public class UserDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here makes a repeated unbind throw IllegalStateException.
   */
  private UserDetailFragment target;

  /**
   * These five fields hold the clickable views so unbind can detach their listeners after the
   * fragment's own fields are already null.
   */
  private View toolbarLayoutView;

  private View imageViewVideoCallButtonView;

  private View imageViewAudioCallButtonView;

  private View llreportUserView;

  private View llBlockUnblockUserView;

  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and a view of the wrong class fails with an
    // IllegalStateException naming the field.
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbarImage'", ImageView.class);
    // Clickable views are found and cast in two steps because the uncast View is also kept in
    // toolbarLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout' and method 'onViewClicked'");
    target.toolbarLayout = Utils.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    toolbarLayoutView = view;
    // A click that comes before clicks are re-enabled on the next main-thread pass is dropped, so
    // one double tap gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewVideoCallButton, "field 'imageViewVideoCallButton' and method 'onViewClicked'");
    target.imageViewVideoCallButton = Utils.castView(view, R.id.imageViewVideoCallButton, "field 'imageViewVideoCallButton'", ImageView.class);
    imageViewVideoCallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAudioCallButton, "field 'imageViewAudioCallButton' and method 'onViewClicked'");
    target.imageViewAudioCallButton = Utils.castView(view, R.id.imageViewAudioCallButton, "field 'imageViewAudioCallButton'", ImageView.class);
    imageViewAudioCallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view types come from the fields: this list is a NonScrollListView and the media list a
    // RecyclerView. Changing either in the layout means changing the field type too.
    target.listViewUserGroups = Utils.findRequiredViewAsType(source, R.id.listViewUserGroups, "field 'listViewUserGroups'", NonScrollListView.class);
    target.recylerViewMedia = Utils.findRequiredViewAsType(source, R.id.recylerViewMedia, "field 'recylerViewMedia'", RecyclerView.class);
    target.textViewMediaCount = Utils.findRequiredViewAsType(source, R.id.textViewMediaCount, "field 'textViewMediaCount'", TextView.class);
    target.textViewMobileNumber = Utils.findRequiredViewAsType(source, R.id.textViewMobileNumber, "field 'textViewMobileNumber'", TextView.class);
    target.textViewAboutUs = Utils.findRequiredViewAsType(source, R.id.textViewAboutUs, "field 'textViewAboutUs'", TextView.class);
    target.textViewGroupCount = Utils.findRequiredViewAsType(source, R.id.textViewGroupCount, "field 'textViewGroupCount'", TextView.class);
    // The mute switch gets no listener from this binding, so any change handling is left to the
    // fragment.
    target.switchMuteNotificationUser = Utils.findRequiredViewAsType(source, R.id.switchMuteNotificationUser, "field 'switchMuteNotificationUser'", Switch.class);
    view = Utils.findRequiredView(source, R.id.llreportUser, "field 'llreportUser' and method 'onViewClicked'");
    target.llreportUser = Utils.castView(view, R.id.llreportUser, "field 'llreportUser'", LinearLayout.class);
    llreportUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewBlockUnBlock = Utils.findRequiredViewAsType(source, R.id.textViewBlockUnBlock, "field 'textViewBlockUnBlock'", TextView.class);
    target.imageViewBlockUnblock = Utils.findRequiredViewAsType(source, R.id.imageViewBlockUnblock, "field 'imageViewBlockUnblock'", ImageView.class);
    // The block row is bound like the report row, and both send clicks to the same onViewClicked
    // as the toolbar and call buttons.
    view = Utils.findRequiredView(source, R.id.llBlockUnblockUser, "field 'llBlockUnblockUser' and method 'onViewClicked'");
    target.llBlockUnblockUser = Utils.castView(view, R.id.llBlockUnblockUser, "field 'llBlockUnblockUser'", LinearLayout.class);
    llBlockUnblockUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to LinearLayout, so the layout's view with this id must be a LinearLayout or a
    // subclass, or binding fails.
    target.cardViewMedia = Utils.findRequiredViewAsType(source, R.id.cardViewMedia, "field 'cardViewMedia'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is set to
    // null.
    UserDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarImage = null;
    target.toolbarLayout = null;
    target.imageViewVideoCallButton = null;
    target.imageViewAudioCallButton = null;
    target.listViewUserGroups = null;
    target.recylerViewMedia = null;
    target.textViewMediaCount = null;
    target.textViewMobileNumber = null;
    target.textViewAboutUs = null;
    target.textViewGroupCount = null;
    target.switchMuteNotificationUser = null;
    target.llreportUser = null;
    target.textViewBlockUnBlock = null;
    target.imageViewBlockUnblock = null;
    target.llBlockUnblockUser = null;
    target.cardViewMedia = null;

    // Each listener captures the fragment, so detaching them here keeps the views from holding it
    // once the bindings are cleared.
    toolbarLayoutView.setOnClickListener(null);
    toolbarLayoutView = null;
    imageViewVideoCallButtonView.setOnClickListener(null);
    imageViewVideoCallButtonView = null;
    imageViewAudioCallButtonView.setOnClickListener(null);
    imageViewAudioCallButtonView = null;
    llreportUserView.setOnClickListener(null);
    llreportUserView = null;
    llBlockUnblockUserView.setOnClickListener(null);
    llBlockUnblockUserView = null;
  }
}
