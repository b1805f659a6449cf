/*
 * Binds the views of a status-viewer layout to fields on a StatusViewFragment and sends clicks on
 * seven views to its onViewClicked handlers, using ButterKnife's Unbinder pattern. The constructor
 * needs the inflated layout. Every lookup is required, so a missing id or a view of the wrong
 * class fails at once with the quoted field description. The clickable views are also kept in this
 * class so that unbind can detach their listeners. unbind reverses all of this once, nulling the
 * fragment's view fields and the listeners, and may be called only once per binding.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.status_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.story_progressview.StoriesProgressView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class StatusViewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks a binding that has
   * already been cleared.
   */
  private StatusViewFragment target;

  /**
   * Each of these seven references is the raw view a click listener was set on, kept only so
   * unbind can remove that listener; none is handed to the fragment.
   */
  private View imageViewBackButtonView;

  private View linearLayoutReplyView;

  private View editTextEditReplyTextView;

  private View relativeLayoutSendOrRecordingButtonView;

  private View leftClickView;

  private View rightClickView;

  private View imageViewCancelReplyView;

  /**
   * source is the root searched for every id below, so each layout id named here must exist under
   * it with a matching class.
   */
  public StatusViewFragment_ViewBinding(final StatusViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; a missing id or wrong class throws
    // IllegalStateException naming the field, so the layout and these field types must change
    // together.
    target.photoViewStatus = Utils.findRequiredViewAsType(source, R.id.photoViewStatus, "field 'photoViewStatus'", PhotoView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", EmojiconTextView.class);
    target.linearLayoutBackgroundStatus = Utils.findRequiredViewAsType(source, R.id.linearLayoutBackgroundStatus, "field 'linearLayoutBackgroundStatus'", RelativeLayout.class);
    target.textViewCaption = Utils.findRequiredViewAsType(source, R.id.textViewCaption, "field 'textViewCaption'", EmojiconTextView.class);
    target.linearLayoutCaption = Utils.findRequiredViewAsType(source, R.id.linearLayoutCaption, "field 'linearLayoutCaption'", LinearLayout.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    // Clickable views are looked up untyped first so the same View can get both the typed field
    // and the listener; the description also names the method, so a failed lookup points at the
    // handler too.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the back button calls the no-argument onViewClicked, so that handler gets no view
        // to tell sources apart.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutReply, "field 'linearLayoutReply' and method 'onViewClicked'");
    target.linearLayoutReply = Utils.castView(view, R.id.linearLayoutReply, "field 'linearLayoutReply'", LinearLayout.class);
    linearLayoutReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the fragment's onViewClicked(View) must tell
        // apart the six views that share it.
        target.onViewClicked(p0);
      }
    });
    target.textViewReplyUserName = Utils.findRequiredViewAsType(source, R.id.textViewReplyUserName, "field 'textViewReplyUserName'", TextView.class);
    target.emojiTextViewStatus = Utils.findRequiredViewAsType(source, R.id.emojiTextViewStatus, "field 'emojiTextViewStatus'", EmojiconTextView.class);
    target.imgStatusThumbnail = Utils.findRequiredViewAsType(source, R.id.imgStatusThumbnail, "field 'imgStatusThumbnail'", ImageView.class);
    target.imageViewUserICon = Utils.findRequiredViewAsType(source, R.id.imageViewUserICon, "field 'imageViewUserICon'", ImageView.class);
    // The edit text gets a click listener as well as its field, so tapping it also goes through
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.editTextEditReplyText, "field 'editTextEditReplyText' and method 'onViewClicked'");
    target.editTextEditReplyText = Utils.castView(view, R.id.editTextEditReplyText, "field 'editTextEditReplyText'", EmojiconEditText.class);
    editTextEditReplyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewActionButtonSendOrRecording = Utils.findRequiredViewAsType(source, R.id.imageViewActionButtonSendOrRecording, "field 'imageViewActionButtonSendOrRecording'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutSendOrRecordingButton, "field 'relativeLayoutSendOrRecordingButton' and method 'onViewClicked'");
    target.relativeLayoutSendOrRecordingButton = Utils.castView(view, R.id.relativeLayoutSendOrRecordingButton, "field 'relativeLayoutSendOrRecordingButton'", RelativeLayout.class);
    relativeLayoutSendOrRecordingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyCommentLayout = Utils.findRequiredViewAsType(source, R.id.replyCommentLayout, "field 'replyCommentLayout'", LinearLayout.class);
    // leftClick and rightClick are separate tap targets; both route to the same handler, each
    // passing itself as the argument.
    view = Utils.findRequiredView(source, R.id.leftClick, "field 'leftClick' and method 'onViewClicked'");
    target.leftClick = Utils.castView(view, R.id.leftClick, "field 'leftClick'", LinearLayout.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightClick, "field 'rightClick' and method 'onViewClicked'");
    target.rightClick = Utils.castView(view, R.id.rightClick, "field 'rightClick'", LinearLayout.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewStatusUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewStatusUpdateTime, "field 'textViewStatusUpdateTime'", TextView.class);
    // The field name differs from the layout id stories; the description uses the field name, so
    // errors point at the Java field.
    target.storiesProgressView = Utils.findRequiredViewAsType(source, R.id.stories, "field 'storiesProgressView'", StoriesProgressView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The cancel button has no field on the fragment; it is bound only for its click, and this
    // reference is unbind's only way to detach it.
    view = Utils.findRequiredView(source, R.id.imageViewCancelReply, "method 'onViewClicked'");
    imageViewCancelReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatusViewFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws here instead of repeating
    // the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment object lives
    // on, and any later use of them then fails fast.
    target.photoViewStatus = null;
    target.textViewStatus = null;
    target.linearLayoutBackgroundStatus = null;
    target.textViewCaption = null;
    target.linearLayoutCaption = null;
    target.textViewUserName = null;
    target.imageViewBackButton = null;
    target.linearLayoutReply = null;
    target.textViewReplyUserName = null;
    target.emojiTextViewStatus = null;
    target.imgStatusThumbnail = null;
    target.imageViewUserICon = null;
    target.editTextEditReplyText = null;
    target.imageViewActionButtonSendOrRecording = null;
    target.relativeLayoutSendOrRecordingButton = null;
    target.replyCommentLayout = null;
    target.leftClick = null;
    target.rightClick = null;
    target.textViewStatusUpdateTime = null;
    target.storiesProgressView = null;
    target.progressBar = null;

    // Removing each listener drops the anonymous classes that capture target, so these views no
    // longer keep the fragment reachable; the view references are then cleared as well.
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    linearLayoutReplyView.setOnClickListener(null);
    linearLayoutReplyView = null;
    editTextEditReplyTextView.setOnClickListener(null);
    editTextEditReplyTextView = null;
    relativeLayoutSendOrRecordingButtonView.setOnClickListener(null);
    relativeLayoutSendOrRecordingButtonView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    imageViewCancelReplyView.setOnClickListener(null);
    imageViewCancelReplyView = null;
  }
}
