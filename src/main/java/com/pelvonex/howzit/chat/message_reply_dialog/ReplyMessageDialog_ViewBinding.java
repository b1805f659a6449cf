/*
 * Binds the reply dialog's eight view fields and routes taps on five of them to onViewClicked
 * through debouncing listeners. Those five views are also kept in local fields so that unbind can
 * detach their listeners after it nulls the dialog's fields. The one-argument constructor searches
 * the window's decor view, so it works only after the dialog's content has been set. Each lookup
 * fails at once if the layout lacks that id. unbind works once and throws on any later call.
 */
package com.pelvonex.howzit.chat.message_reply_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ReplyMessageDialog_ViewBinding implements Unbinder {
  private ReplyMessageDialog target;

  /**
   * This and the next four view fields exist only so unbind can remove their click listeners.
   */
  private View emojiTextViewStatusView;

  private View imageViewUserIConView;

  private View editTextEditReplyTextView;

  private View tvCancelButtonView;

  private View tvSendButtonView;

  @UiThread
  public ReplyMessageDialog_ViewBinding(ReplyMessageDialog target) {
    // The decor view contains the whole dialog content, so the layout's ids are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyMessageDialog_ViewBinding(final ReplyMessageDialog target, View source) {
    this.target = target;

    // Reused as a holder for each clickable view between its lookup, its cast and the listener
    // setup.
    View view;
    target.imgStatusThumbnail = Utils.findRequiredViewAsType(source, R.id.imgStatusThumbnail, "field 'imgStatusThumbnail'", ImageView.class);
    target.textViewReplyUserName = Utils.findRequiredViewAsType(source, R.id.textViewReplyUserName, "field 'textViewReplyUserName'", TextView.class);
    // Lookup and cast are separate so the same view can also receive the listener. The description
    // names both the field and the method, for use in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.emojiTextViewStatus, "field 'emojiTextViewStatus' and method 'onViewClicked'");
    target.emojiTextViewStatus = Utils.castView(view, R.id.emojiTextViewStatus, "field 'emojiTextViewStatus'", EmojiconTextView.class);
    emojiTextViewStatusView = view;
    // ButterKnife's debouncing listener ignores clicks until its reset runs on the main thread, so
    // a fast double tap on Send reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewUserICon, "field 'imageViewUserICon' and method 'onViewClicked'");
    target.imageViewUserICon = Utils.castView(view, R.id.imageViewUserICon, "field 'imageViewUserICon'", ImageView.class);
    imageViewUserIConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextEditReplyText, "field 'editTextEditReplyText' and method 'onViewClicked'");
    target.editTextEditReplyText = Utils.castView(view, R.id.editTextEditReplyText, "field 'editTextEditReplyText'", EmojiconEditText.class);
    editTextEditReplyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelButton, "field 'tvCancelButton' and method 'onViewClicked'");
    target.tvCancelButton = Utils.castView(view, R.id.tvCancelButton, "field 'tvCancelButton'", TextView.class);
    tvCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendButton, "field 'tvSendButton' and method 'onViewClicked'");
    target.tvSendButton = Utils.castView(view, R.id.tvSendButton, "field 'tvSendButton'", TextView.class);
    tvSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // imageViewICon is bound without a click listener.
    target.imageViewICon = Utils.findRequiredViewAsType(source, R.id.imageViewICon, "field 'imageViewICon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyMessageDialog target = this.target;
    // Fails if unbind has already run, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatusThumbnail = null;
    target.textViewReplyUserName = null;
    target.emojiTextViewStatus = null;
    target.imageViewUserICon = null;
    target.editTextEditReplyText = null;
    target.tvCancelButton = null;
    target.tvSendButton = null;
    target.imageViewICon = null;

    // Each anonymous listener holds target, so removing the listeners stops the views from keeping
    // the dialog reachable.
    emojiTextViewStatusView.setOnClickListener(null);
    emojiTextViewStatusView = null;
    imageViewUserIConView.setOnClickListener(null);
    imageViewUserIConView = null;
    editTextEditReplyTextView.setOnClickListener(null);
    editTextEditReplyTextView = null;
    tvCancelButtonView.setOnClickListener(null);
    tvCancelButtonView = null;
    tvSendButtonView.setOnClickListener(null);
    tvSendButtonView = null;
  }
}
