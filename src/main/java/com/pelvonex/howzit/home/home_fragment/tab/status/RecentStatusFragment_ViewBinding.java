/*
 * Attaches the views of a recent-status layout to a RecentStatusFragment and connects four of them
 * to its click handler. The constructor looks up each view by id in source and stores it in the
 * matching field of the target. The four clickable views are also kept in this object so that
 * unbind can detach their listeners later. unbind may run at most once per binding, and it
 * reverses the constructor by clearing every field it set on the target.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.CircularStatusView;
import com.pelvonex.howzit.utility.NonScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled here. unbind sets this to null, and that null also marks
   * the binding as already cleared.
   */
  private RecentStatusFragment target;

  /**
   * The four clickable views are held here only so that unbind can remove their listeners after it
   * has nulled the target's own fields.
   */
  private View imageViewMoreOptionView;

  private View linearLayoutMyStatusView;

  private View fabWriteStatusView;

  private View fabCameraButtonView;

  public RecentStatusFragment_ViewBinding(final RecentStatusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or if the view is not of the
    // given class. The quoted text names the field in that error.
    target.imageViewMyStatus = Utils.findRequiredViewAsType(source, R.id.imageViewMyStatus, "field 'imageViewMyStatus'", CircleImageView.class);
    target.textViewMyStatusUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewMyStatusUpdateTime, "field 'textViewMyStatusUpdateTime'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.imageViewMoreOption, "field 'imageViewMoreOption' and method 'onViewClicked'");
    target.imageViewMoreOption = Utils.castView(view, R.id.imageViewMoreOption, "field 'imageViewMoreOption'", ImageView.class);
    imageViewMoreOptionView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it has just passed on,
    // so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutMyStatus, "field 'linearLayoutMyStatus' and method 'onViewClicked'");
    target.linearLayoutMyStatus = Utils.castView(view, R.id.linearLayoutMyStatus, "field 'linearLayoutMyStatus'", LinearLayout.class);
    linearLayoutMyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three, this row calls the no-argument onViewClicked, so that handler
        // gets no view to tell click sources apart.
        target.onViewClicked();
      }
    });
    target.textViewNoStatusUpdates = Utils.findRequiredViewAsType(source, R.id.textViewNoStatusUpdates, "field 'textViewNoStatusUpdates'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabWriteStatus, "field 'fabWriteStatus' and method 'onViewClicked'");
    target.fabWriteStatus = Utils.castView(view, R.id.fabWriteStatus, "field 'fabWriteStatus'", FloatingActionButton.class);
    fabWriteStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabCameraButton, "field 'fabCameraButton' and method 'onViewClicked'");
    target.fabCameraButton = Utils.castView(view, R.id.fabCameraButton, "field 'fabCameraButton'", FloatingActionButton.class);
    fabCameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nonScrollRecentStatus = Utils.findRequiredViewAsType(source, R.id.nonScrollRecentStatus, "field 'nonScrollRecentStatus'", NonScrollListView.class);
    target.linearLayoutRecentStatus = Utils.findRequiredViewAsType(source, R.id.linearLayoutRecentStatus, "field 'linearLayoutRecentStatus'", LinearLayout.class);
    target.nonScrollViewedStatus = Utils.findRequiredViewAsType(source, R.id.nonScrollViewedStatus, "field 'nonScrollViewedStatus'", NonScrollListView.class);
    target.linearLayoutViewedStatus = Utils.findRequiredViewAsType(source, R.id.linearLayoutViewedStatus, "field 'linearLayoutViewedStatus'", LinearLayout.class);
    target.textViewStoryText = Utils.findRequiredViewAsType(source, R.id.textViewStoryText, "field 'textViewStoryText'", TextView.class);
    target.layoutStoryBackground = Utils.findRequiredViewAsType(source, R.id.layoutStoryBackground, "field 'layoutStoryBackground'", RelativeLayout.class);
    target.circleImageBackColor = Utils.findRequiredViewAsType(source, R.id.circleImageBackColor, "field 'circleImageBackColor'", CircleImageView.class);
    target.circularStatusView = Utils.findRequiredViewAsType(source, R.id.circular_status_view, "field 'circularStatusView'", CircularStatusView.class);
    target.ImageViewAddStory = Utils.findRequiredViewAsType(source, R.id.ImageViewAddStory, "field 'ImageViewAddStory'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecentStatusFragment target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMyStatus = null;
    target.textViewMyStatusUpdateTime = null;
    target.imageViewMoreOption = null;
    target.linearLayoutMyStatus = null;
    target.textViewNoStatusUpdates = null;
    target.fabWriteStatus = null;
    target.fabCameraButton = null;
    target.nonScrollRecentStatus = null;
    target.linearLayoutRecentStatus = null;
    target.nonScrollViewedStatus = null;
    target.linearLayoutViewedStatus = null;
    target.textViewStoryText = null;
    target.layoutStoryBackground = null;
    target.circleImageBackColor = null;
    target.circularStatusView = null;
    target.ImageViewAddStory = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the fragment reachable.
    imageViewMoreOptionView.setOnClickListener(null);
    imageViewMoreOptionView = null;
    linearLayoutMyStatusView.setOnClickListener(null);
    linearLayoutMyStatusView = null;
    fabWriteStatusView.setOnClickListener(null);
    fabWriteStatusView = null;
    fabCameraButtonView.setOnClickListener(null);
    fabCameraButtonView = null;
  }
}
