/*
 * Binds GroupDetailFragment's view fields to views in an inflated layout and sends clicks to its
 * onViewClicked handler, following ButterKnife's Unbinder contract. The constructor looks up each
 * required id in source, casts the view, and stores it on the target. For six clickable views it
 * also attaches a debounced click listener and keeps the view in a private field. unbind must run
 * once: it nulls the target's view fields and removes those listeners, and a second call throws.
 */
package com.pelvonex.howzit.group_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.NonScrollListView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class GroupDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private GroupDetailFragment target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can detach their listeners
   * after the target's fields are nulled. relativeLayoutMediaVisiblityView has no target field at
   * all.
   */
  private View toolbarLayoutView;

  private View imageViewEditGroupNameView;

  private View linearLayoutExitGroupView;

  private View linearLayoutReportGroupView;

  private View linearLayoutAddParticipantsView;

  private View relativeLayoutMediaVisiblityView;

  /**
   * source must be a root that contains every id looked up below. A missing id, or a view of the
   * wrong class, makes ButterKnife throw, and the quoted text names the field or method in that
   * error.
   */
  public GroupDetailFragment_ViewBinding(final GroupDetailFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view, from lookup through cast to listener attachment.
    View view;
    target.textViewMediaCount = Utils.findRequiredViewAsType(source, R.id.textViewMediaCount, "field 'textViewMediaCount'", TextView.class);
    target.recylerViewMedia = Utils.findRequiredViewAsType(source, R.id.recylerViewMedia, "field 'recylerViewMedia'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because this view both fills a field and gets a click
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout' and method 'onViewClicked'");
    target.toolbarLayout = Utils.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    toolbarLayoutView = view;
    // All clickable views share one handler, so onViewClicked must tell them apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewGroupName = Utils.findRequiredViewAsType(source, R.id.textViewGroupName, "field 'textViewGroupName'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewEditGroupName, "field 'imageViewEditGroupName' and method 'onViewClicked'");
    target.imageViewEditGroupName = Utils.castView(view, R.id.imageViewEditGroupName, "field 'imageViewEditGroupName'", ImageView.class);
    imageViewEditGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewGroupCreatedBy = Utils.findRequiredViewAsType(source, R.id.textViewGroupCreatedBy, "field 'textViewGroupCreatedBy'", TextView.class);
    target.textViewParticipantCount = Utils.findRequiredViewAsType(source, R.id.textViewParticipantCount, "field 'textViewParticipantCount'", TextView.class);
    target.listViewGroupMembers = Utils.findRequiredViewAsType(source, R.id.listViewGroupMembers, "field 'listViewGroupMembers'", NonScrollListView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutExitGroup, "field 'linearLayoutExitGroup' and method 'onViewClicked'");
    target.linearLayoutExitGroup = Utils.castView(view, R.id.linearLayoutExitGroup, "field 'linearLayoutExitGroup'", LinearLayout.class);
    linearLayoutExitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutReportGroup, "field 'linearLayoutReportGroup' and method 'onViewClicked'");
    target.linearLayoutReportGroup = Utils.castView(view, R.id.linearLayoutReportGroup, "field 'linearLayoutReportGroup'", LinearLayout.class);
    linearLayoutReportGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutAddParticipants, "field 'linearLayoutAddParticipants' and method 'onViewClicked'");
    target.linearLayoutAddParticipants = Utils.castView(view, R.id.linearLayoutAddParticipants, "field 'linearLayoutAddParticipants'", LinearLayout.class);
    linearLayoutAddParticipantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarImage = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbarImage'", ImageView.class);
    target.cardViewMedia = Utils.findRequiredViewAsType(source, R.id.cardViewMedia, "field 'cardViewMedia'", CardView.class);
    target.tvNoParticipantGrp = Utils.findRequiredViewAsType(source, R.id.tvNoParticipantGrp, "field 'tvNoParticipantGrp'", TextView.class);
    target.switchMuteNotification = Utils.findRequiredViewAsType(source, R.id.switchMuteNotification, "field 'switchMuteNotification'", Switch.class);
    target.cardViewMuteNotification = Utils.findRequiredViewAsType(source, R.id.cardViewMuteNotification, "field 'cardViewMuteNotification'", CardView.class);
    // Only wired to the click handler. The fragment holds no field for this view, so it is kept
    // only in relativeLayoutMediaVisiblityView.
    view = Utils.findRequiredView(source, R.id.relativeLayoutMediaVisiblity, "method 'onViewClicked'");
    relativeLayoutMediaVisiblityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still null the
    // fragment's views.
    GroupDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the old view hierarchy be collected while the fragment itself
    // lives on.
    target.textViewMediaCount = null;
    target.recylerViewMedia = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.textViewGroupName = null;
    target.imageViewEditGroupName = null;
    target.textViewGroupCreatedBy = null;
    target.textViewParticipantCount = null;
    target.listViewGroupMembers = null;
    target.linearLayoutExitGroup = null;
    target.linearLayoutReportGroup = null;
    target.linearLayoutAddParticipants = null;
    target.toolbarImage = null;
    target.cardViewMedia = null;
    target.tvNoParticipantGrp = null;
    target.switchMuteNotification = null;
    target.cardViewMuteNotification = null;

    // Each anonymous listener holds the target, so the listener is removed from its view as well
    // as the view reference being dropped.
    toolbarLayoutView.setOnClickListener(null);
    toolbarLayoutView = null;
    imageViewEditGroupNameView.setOnClickListener(null);
    imageViewEditGroupNameView = null;
    linearLayoutExitGroupView.setOnClickListener(null);
    linearLayoutExitGroupView = null;
    linearLayoutReportGroupView.setOnClickListener(null);
    linearLayoutReportGroupView = null;
    linearLayoutAddParticipantsView.setOnClickListener(null);
    linearLayoutAddParticipantsView = null;
    relativeLayoutMediaVisiblityView.setOnClickListener(null);
    relativeLayoutMediaVisiblityView = null;
  }
}
