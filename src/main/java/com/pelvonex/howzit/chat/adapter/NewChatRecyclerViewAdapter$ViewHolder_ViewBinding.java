/*
 * Finds every child view a chat-row ViewHolder needs inside its inflated row view, stores each one
 * in the matching holder field, and sends taps on a subset of them to the holder's single
 * onViewClicked method. The constructor does all of this at once. A holder is usable only after it
 * returns, and only if the row layout has every requested id with a compatible view type. For each
 * clickable view, the binding also keeps its own reference, separate from the holder, so that
 * unbind can detach the listener later. unbind reverses the work: it clears the holder fields,
 * then removes and drops every listener, and it may run only once per binding.
 */
package com.pelvonex.howzit.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.RoundRectCornerImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ButterKnife's Unbinder, so an owner that holds only the interface can release these
 * bindings without knowing the holder type.
 */
public class NewChatRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind, which sets it to null
   * and then uses that null to detect a second call.
   */
  private NewChatRecyclerViewAdapter.ViewHolder target;

  /**
   * Each field ending in View keeps the raw view that received a click listener. unbind clears the
   * holder's fields before it detaches listeners, so without these copies it would have no path
   * back to those views.
   */
  private View textViewInviteContactRecieveView;

  private View textViewOtherAddToContactReceiveView;

  private View linearLayoutReceiveFileView;

  /**
   * The three message-image slots on the receive side each get their own saved view, because each
   * is given its own listener rather than sharing one on a parent.
   */
  private View imgMsgReceive1View;

  private View imgMsgReceive2View;

  private View imgMsgReceive3View;

  /**
   * The four group tiles are kept separately for the same reason. The count overlay bound after
   * them gets no listener, so it has no field here.
   */
  private View imgGroupReceive1View;

  private View imgGroupReceive2View;

  private View imgGroupReceive3View;

  private View imgGroupReceive4View;

  /**
   * Only the audio/video container is kept. The icon, wave, duration and name views inside it are
   * plain lookups and never get a listener.
   */
  private View llAudioVideoLayoutReceiveView;

  private View imgLocationReceiveView;

  private View layoutReceiveView;

  /**
   * The send-side fields start here and mirror the receive side. Both sets exist for every row,
   * because the constructor requires all ids whichever direction a message has.
   */
  private View imgMsgSend1View;

  private View imgMsgSend2View;

  private View imgMsgSend3View;

  private View imgGroup1View;

  private View imgGroup2View;

  private View imgGroup3View;

  private View imgGroup4View;

  private View imgLocationSendView;

  /**
   * The send-side file row is clickable as a whole, like its receive counterpart. No send-side
   * download icon is bound at all.
   */
  private View linearLayoutSendFileView;

  private View llAudioVideoLayoutView;

  private View layoutSendView;

  private View relativeVideoLayoutView;

  private View relativeVideoLayoutReceiveView;

  /**
   * The last saved view. It is bound near the end of the constructor and released last in unbind,
   * so the three lists stay in the same order.
   */
  private View imgAudioReceiveDownloadView;

  /**
   * source is the row view searched for every id, and target receives the results. If any id is
   * missing, construction aborts with an exception that names the field. Fields assigned before
   * that point stay set on the holder, but no Unbinder is returned to release them.
   */
  public NewChatRecyclerViewAdapter$ViewHolder_ViewBinding(NewChatRecyclerViewAdapter.ViewHolder target,
      View source) {
    // Stored only for unbind. The listeners below capture the constructor parameter directly, not
    // this field.
    this.target = target;

    // A scratch variable reused for every clickable view. It holds the untyped lookup so that the
    // same object can be cast into the holder field, saved for unbind, and given a listener.
    View view;
    // Non-clickable views use findRequiredViewAsType, which finds and casts in one step. The
    // quoted description only appears in the exception message when the id is absent or the view
    // has an incompatible type.
    target.textViewMessageSection = Utils.findRequiredViewAsType(source, R.id.textViewMessageSection, "field 'textViewMessageSection'", TextView.class);
    target.linearLayoutMessageSection = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessageSection, "field 'linearLayoutMessageSection'", LinearLayout.class);
    target.gifWaveHowzitReceive = Utils.findRequiredViewAsType(source, R.id.gifWaveHowzitReceive, "field 'gifWaveHowzitReceive'", GifImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.linearLayoutUserName = Utils.findRequiredViewAsType(source, R.id.linearLayoutUserName, "field 'linearLayoutUserName'", LinearLayout.class);
    target.textViewMessageRecieve = Utils.findRequiredViewAsType(source, R.id.textViewMessageRecieve, "field 'textViewMessageRecieve'", EmojiconTextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    // Clickable views take a two-step path. findRequiredView returns a plain View, and its error
    // text names both the field and onViewClicked, so a missing id also points to the handler that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.textViewInviteContactRecieve, "field 'textViewInviteContactRecieve' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the field description if it
    // is not one. Only then does the holder field get the typed reference.
    target.textViewInviteContactRecieve = Utils.castView(view, R.id.textViewInviteContactRecieve, "field 'textViewInviteContactRecieve'", TextView.class);
    // Saved before the listener is attached, so unbind can still reach this view after
    // target.textViewInviteContactRecieve has been nulled.
    textViewInviteContactRecieveView = view;
    // ButterKnife's DebouncingOnClickListener passes one click through, then ignores clicks from
    // any such listener until a re-enable post runs on the main thread. A rapid double tap, even
    // across two different bubbles, therefore yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter captured by the anonymous class, not the field.
        // The call does not depend on this.target, which is why unbind must detach the listener
        // explicitly. The clicked view is passed so the handler can tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Every clickable view in this constructor shares the one onViewClicked handler. A newly bound
    // clickable view only does something if the holder's handler recognizes it, since no per-view
    // method exists here.
    view = Utils.findRequiredView(source, R.id.textViewOtherAddToContactReceive, "field 'textViewOtherAddToContactReceive' and method 'onViewClicked'");
    target.textViewOtherAddToContactReceive = Utils.castView(view, R.id.textViewOtherAddToContactReceive, "field 'textViewOtherAddToContactReceive'", TextView.class);
    textViewOtherAddToContactReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container views like this one are only located. No listener is attached to them by this
    // binding.
    target.linearLayoutReceiveContact = Utils.findRequiredViewAsType(source, R.id.linearLayoutReceiveContact, "field 'linearLayoutReceiveContact'", LinearLayout.class);
    target.imgFileTypeReceive = Utils.findRequiredViewAsType(source, R.id.imgFileTypeReceive, "field 'imgFileTypeReceive'", ImageView.class);
    target.tvFileNameReceive = Utils.findRequiredViewAsType(source, R.id.tvFileNameReceive, "field 'tvFileNameReceive'", TextView.class);
    // The document download icon is found without a listener. Any tap this binding handles for the
    // file row arrives through the container below, with the container as the argument.
    target.imageViewReceiveDocDownload = Utils.findRequiredViewAsType(source, R.id.imageViewReceiveDocDownload, "field 'imageViewReceiveDocDownload'", ImageView.class);
    target.tvFileTypeReceive = Utils.findRequiredViewAsType(source, R.id.tvFileTypeReceive, "field 'tvFileTypeReceive'", TextView.class);
    target.tvFileSizeReceive = Utils.findRequiredViewAsType(source, R.id.tvFileSizeReceive, "field 'tvFileSizeReceive'", TextView.class);
    // The whole receive-file container is made clickable, so onViewClicked sees the container
    // view, not the icon, name or size views inside it.
    view = Utils.findRequiredView(source, R.id.linearLayoutReceiveFile, "field 'linearLayoutReceiveFile' and method 'onViewClicked'");
    target.linearLayoutReceiveFile = Utils.castView(view, R.id.linearLayoutReceiveFile, "field 'linearLayoutReceiveFile'", LinearLayout.class);
    linearLayoutReceiveFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recieve_whole_layout = Utils.findRequiredViewAsType(source, R.id.recieve_whole_layout, "field 'recieve_whole_layout'", LinearLayout.class);
    // Each image slot gets its own listener, so onViewClicked receives the exact slot tapped. For
    // example, tapping the second image passes the view bound to imgMsgReceive2.
    view = Utils.findRequiredView(source, R.id.imgMsgReceive1, "field 'imgMsgReceive1' and method 'onViewClicked'");
    target.imgMsgReceive1 = Utils.castView(view, R.id.imgMsgReceive1, "field 'imgMsgReceive1'", RoundRectCornerImageView.class);
    imgMsgReceive1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsgReceive2, "field 'imgMsgReceive2' and method 'onViewClicked'");
    target.imgMsgReceive2 = Utils.castView(view, R.id.imgMsgReceive2, "field 'imgMsgReceive2'", RoundRectCornerImageView.class);
    imgMsgReceive2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsgReceive3, "field 'imgMsgReceive3' and method 'onViewClicked'");
    target.imgMsgReceive3 = Utils.castView(view, R.id.imgMsgReceive3, "field 'imgMsgReceive3'", RoundRectCornerImageView.class);
    imgMsgReceive3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four group tiles follow the same pattern as the single-image slots. Each passes itself
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgGroupReceive1, "field 'imgGroupReceive1' and method 'onViewClicked'");
    target.imgGroupReceive1 = Utils.castView(view, R.id.imgGroupReceive1, "field 'imgGroupReceive1'", RoundRectCornerImageView.class);
    imgGroupReceive1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroupReceive2, "field 'imgGroupReceive2' and method 'onViewClicked'");
    target.imgGroupReceive2 = Utils.castView(view, R.id.imgGroupReceive2, "field 'imgGroupReceive2'", RoundRectCornerImageView.class);
    imgGroupReceive2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroupReceive3, "field 'imgGroupReceive3' and method 'onViewClicked'");
    target.imgGroupReceive3 = Utils.castView(view, R.id.imgGroupReceive3, "field 'imgGroupReceive3'", RoundRectCornerImageView.class);
    imgGroupReceive3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroupReceive4, "field 'imgGroupReceive4' and method 'onViewClicked'");
    target.imgGroupReceive4 = Utils.castView(view, R.id.imgGroupReceive4, "field 'imgGroupReceive4'", RoundRectCornerImageView.class);
    imgGroupReceive4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count text and its container are plain lookups with no listener attached here.
    target.textViewCountReceive = Utils.findRequiredViewAsType(source, R.id.textViewCountReceive, "field 'textViewCountReceive'", TextView.class);
    target.relativeLayoutCountReceive = Utils.findRequiredViewAsType(source, R.id.relativeLayoutCountReceive, "field 'relativeLayoutCountReceive'", RelativeLayout.class);
    // Cast as RelativeLayout, so the layout must declare a RelativeLayout or a subclass under this
    // id, or binding fails here.
    target.llImgGroupReceive = Utils.findRequiredViewAsType(source, R.id.llImgGroupReceive, "field 'llImgGroupReceive'", RelativeLayout.class);
    target.imgAudioVideoReceive = Utils.findRequiredViewAsType(source, R.id.imgAudioVideoReceive, "field 'imgAudioVideoReceive'", ImageView.class);
    target.imgAudioVideoWaveReceive = Utils.findRequiredViewAsType(source, R.id.imgAudioVideoWaveReceive, "field 'imgAudioVideoWaveReceive'", ImageView.class);
    target.tvDurationReceive = Utils.findRequiredViewAsType(source, R.id.tvDurationReceive, "field 'tvDurationReceive'", TextView.class);
    target.tvAudVidFileNameReceive = Utils.findRequiredViewAsType(source, R.id.tvAudVidFileNameReceive, "field 'tvAudVidFileNameReceive'", TextView.class);
    // Only the outer audio/video container is clickable. The icon, wave, duration and name views
    // bound just above get no listener of their own here.
    view = Utils.findRequiredView(source, R.id.llAudioVideoLayoutReceive, "field 'llAudioVideoLayoutReceive' and method 'onViewClicked'");
    target.llAudioVideoLayoutReceive = Utils.castView(view, R.id.llAudioVideoLayoutReceive, "field 'llAudioVideoLayoutReceive'", LinearLayout.class);
    llAudioVideoLayoutReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location image is clickable, while the location text and its container bound next are
    // not.
    view = Utils.findRequiredView(source, R.id.imgLocationReceive, "field 'imgLocationReceive' and method 'onViewClicked'");
    target.imgLocationReceive = Utils.castView(view, R.id.imgLocationReceive, "field 'imgLocationReceive'", RoundRectCornerImageView.class);
    imgLocationReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocationReceive = Utils.findRequiredViewAsType(source, R.id.tvLocationReceive, "field 'tvLocationReceive'", TextView.class);
    target.llLocationReceive = Utils.findRequiredViewAsType(source, R.id.llLocationReceive, "field 'llLocationReceive'", LinearLayout.class);
    target.llMainReceiveLayout = Utils.findRequiredViewAsType(source, R.id.llMainReceiveLayout, "field 'llMainReceiveLayout'", LinearLayout.class);
    target.textViewDateAndTimeRecieve = Utils.findRequiredViewAsType(source, R.id.textViewDateAndTimeRecieve, "field 'textViewDateAndTimeRecieve'", TextView.class);
    // The outer receive container also gets the shared handler, in addition to several clickable
    // views inside it. The binding attaches the same callback to each and leaves it to the handler
    // to branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.layoutReceive, "field 'layoutReceive' and method 'onViewClicked'");
    target.layoutReceive = Utils.castView(view, R.id.layoutReceive, "field 'layoutReceive'", RelativeLayout.class);
    layoutReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send half begins. It mirrors the receive bindings with its own ids and reuses the same
    // scratch variable and handler.
    target.gifHowzItSend = Utils.findRequiredViewAsType(source, R.id.gifHowzItSend, "field 'gifHowzItSend'", GifImageView.class);
    target.textViewMessageSend = Utils.findRequiredViewAsType(source, R.id.textViewMessageSend, "field 'textViewMessageSend'", EmojiconTextView.class);
    // Send-side image slots, like their receive counterparts, each report themselves to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgMsgSend1, "field 'imgMsgSend1' and method 'onViewClicked'");
    target.imgMsgSend1 = Utils.castView(view, R.id.imgMsgSend1, "field 'imgMsgSend1'", RoundRectCornerImageView.class);
    imgMsgSend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsgSend2, "field 'imgMsgSend2' and method 'onViewClicked'");
    target.imgMsgSend2 = Utils.castView(view, R.id.imgMsgSend2, "field 'imgMsgSend2'", RoundRectCornerImageView.class);
    imgMsgSend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsgSend3, "field 'imgMsgSend3' and method 'onViewClicked'");
    target.imgMsgSend3 = Utils.castView(view, R.id.imgMsgSend3, "field 'imgMsgSend3'", RoundRectCornerImageView.class);
    imgMsgSend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroup1, "field 'imgGroup1' and method 'onViewClicked'");
    target.imgGroup1 = Utils.castView(view, R.id.imgGroup1, "field 'imgGroup1'", RoundRectCornerImageView.class);
    imgGroup1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroup2, "field 'imgGroup2' and method 'onViewClicked'");
    target.imgGroup2 = Utils.castView(view, R.id.imgGroup2, "field 'imgGroup2'", RoundRectCornerImageView.class);
    imgGroup2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroup3, "field 'imgGroup3' and method 'onViewClicked'");
    target.imgGroup3 = Utils.castView(view, R.id.imgGroup3, "field 'imgGroup3'", RoundRectCornerImageView.class);
    imgGroup3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGroup4, "field 'imgGroup4' and method 'onViewClicked'");
    target.imgGroup4 = Utils.castView(view, R.id.imgGroup4, "field 'imgGroup4'", RoundRectCornerImageView.class);
    imgGroup4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send-side count overlay is a plain lookup, like the receive-side one.
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.relativeLayoutCount = Utils.findRequiredViewAsType(source, R.id.relativeLayoutCount, "field 'relativeLayoutCount'", RelativeLayout.class);
    target.llImgGroupSend = Utils.findRequiredViewAsType(source, R.id.llImgGroupSend, "field 'llImgGroupSend'", RelativeLayout.class);
    // On the send side the contact card has only name and number views. No invite or add button is
    // bound, and llContactSend gets no listener.
    target.tvContactNameSend = Utils.findRequiredViewAsType(source, R.id.tvContactNameSend, "field 'tvContactNameSend'", TextView.class);
    target.tvContactNumberSend = Utils.findRequiredViewAsType(source, R.id.tvContactNumberSend, "field 'tvContactNumberSend'", TextView.class);
    target.llContactSend = Utils.findRequiredViewAsType(source, R.id.llContactSend, "field 'llContactSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgLocationSend, "field 'imgLocationSend' and method 'onViewClicked'");
    target.imgLocationSend = Utils.castView(view, R.id.imgLocationSend, "field 'imgLocationSend'", RoundRectCornerImageView.class);
    imgLocationSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocationSend = Utils.findRequiredViewAsType(source, R.id.tvLocationSend, "field 'tvLocationSend'", TextView.class);
    target.llLocationSend = Utils.findRequiredViewAsType(source, R.id.llLocationSend, "field 'llLocationSend'", LinearLayout.class);
    target.imgFileTypeSend = Utils.findRequiredViewAsType(source, R.id.imgFileTypeSend, "field 'imgFileTypeSend'", ImageView.class);
    target.tvFileNameSend = Utils.findRequiredViewAsType(source, R.id.tvFileNameSend, "field 'tvFileNameSend'", TextView.class);
    target.tvFileTypeSend = Utils.findRequiredViewAsType(source, R.id.tvFileTypeSend, "field 'tvFileTypeSend'", TextView.class);
    target.tvFileSizeSend = Utils.findRequiredViewAsType(source, R.id.tvFileSizeSend, "field 'tvFileSizeSend'", TextView.class);
    // The send-file container gets the shared handler. The file icon, name, type and size views
    // above it do not.
    view = Utils.findRequiredView(source, R.id.linearLayoutSendFile, "field 'linearLayoutSendFile' and method 'onViewClicked'");
    target.linearLayoutSendFile = Utils.castView(view, R.id.linearLayoutSendFile, "field 'linearLayoutSendFile'", LinearLayout.class);
    linearLayoutSendFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAudioVideoSend = Utils.findRequiredViewAsType(source, R.id.imgAudioVideoSend, "field 'imgAudioVideoSend'", ImageView.class);
    target.imgAudioVideoWaveSend = Utils.findRequiredViewAsType(source, R.id.imgAudioVideoWaveSend, "field 'imgAudioVideoWaveSend'", ImageView.class);
    target.tvDurationSend = Utils.findRequiredViewAsType(source, R.id.tvDurationSend, "field 'tvDurationSend'", TextView.class);
    target.tvAudVidFileNameSend = Utils.findRequiredViewAsType(source, R.id.tvAudVidFileNameSend, "field 'tvAudVidFileNameSend'", TextView.class);
    // Only the send audio/video container is clickable, as on the receive side.
    view = Utils.findRequiredView(source, R.id.llAudioVideoLayout, "field 'llAudioVideoLayout' and method 'onViewClicked'");
    target.llAudioVideoLayout = Utils.castView(view, R.id.llAudioVideoLayout, "field 'llAudioVideoLayout'", LinearLayout.class);
    llAudioVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainSendLayout = Utils.findRequiredViewAsType(source, R.id.llMainSendLayout, "field 'llMainSendLayout'", LinearLayout.class);
    // The message status icon and timestamp are display-only here.
    target.imageViewMessageStatusSend = Utils.findRequiredViewAsType(source, R.id.imageViewMessageStatusSend, "field 'imageViewMessageStatusSend'", ImageView.class);
    target.textViewDateAndTimeSend = Utils.findRequiredViewAsType(source, R.id.textViewDateAndTimeSend, "field 'textViewDateAndTimeSend'", TextView.class);
    // The outer send container gets the shared handler, parallel to layoutReceive.
    view = Utils.findRequiredView(source, R.id.layoutSend, "field 'layoutSend' and method 'onViewClicked'");
    target.layoutSend = Utils.castView(view, R.id.layoutSend, "field 'layoutSend'", RelativeLayout.class);
    layoutSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reply-preview views for both directions, from here through emojiTextViewReplyReceive,
    // are only located. None of them receives a listener in this binding.
    target.replyLayoutSend = Utils.findRequiredViewAsType(source, R.id.replyLayoutSend, "field 'replyLayoutSend'", LinearLayout.class);
    target.textViewStatusLabelSend = Utils.findRequiredViewAsType(source, R.id.textViewStatusLabelSend, "field 'textViewStatusLabelSend'", TextView.class);
    target.textViewReplyUserNameSend = Utils.findRequiredViewAsType(source, R.id.textViewReplyUserNameSend, "field 'textViewReplyUserNameSend'", TextView.class);
    target.imgReplyThumbSend = Utils.findRequiredViewAsType(source, R.id.imgReplyThumbSend, "field 'imgReplyThumbSend'", RoundRectCornerImageView.class);
    target.imgPhotoIconReplySend = Utils.findRequiredViewAsType(source, R.id.imgPhotoIconReplySend, "field 'imgPhotoIconReplySend'", ImageView.class);
    target.emojiTextViewReplySend = Utils.findRequiredViewAsType(source, R.id.emojiTextViewReplySend, "field 'emojiTextViewReplySend'", EmojiconTextView.class);
    target.replyLayoutReceive = Utils.findRequiredViewAsType(source, R.id.replyLayoutReceive, "field 'replyLayoutReceive'", LinearLayout.class);
    target.textViewStatusLabelReceive = Utils.findRequiredViewAsType(source, R.id.textViewStatusLabelReceive, "field 'textViewStatusLabelReceive'", TextView.class);
    target.textViewReplyUserNameReceive = Utils.findRequiredViewAsType(source, R.id.textViewReplyUserNameReceive, "field 'textViewReplyUserNameReceive'", TextView.class);
    target.imgReplyThumbReceive = Utils.findRequiredViewAsType(source, R.id.imgReplyThumbReceive, "field 'imgReplyThumbReceive'", RoundRectCornerImageView.class);
    target.imgPhotoIconReplyReceive = Utils.findRequiredViewAsType(source, R.id.imgPhotoIconReplyReceive, "field 'imgPhotoIconReplyReceive'", ImageView.class);
    target.emojiTextViewReplyReceive = Utils.findRequiredViewAsType(source, R.id.emojiTextViewReplyReceive, "field 'emojiTextViewReplyReceive'", EmojiconTextView.class);
    // These layouts are plain lookups, but like every other lookup they are still required. A
    // layout lacking any of them fails binding.
    target.llBackSend = Utils.findRequiredViewAsType(source, R.id.llBackSend, "field 'llBackSend'", LinearLayout.class);
    target.llBackReceive = Utils.findRequiredViewAsType(source, R.id.llBackReceive, "field 'llBackReceive'", LinearLayout.class);
    target.send_whole_layout = Utils.findRequiredViewAsType(source, R.id.send_whole_layout, "field 'send_whole_layout'", LinearLayout.class);
    // The send video container is clickable. The thumbnail and duration views bound right after it
    // are not.
    view = Utils.findRequiredView(source, R.id.relativeVideoLayout, "field 'relativeVideoLayout' and method 'onViewClicked'");
    target.relativeVideoLayout = Utils.castView(view, R.id.relativeVideoLayout, "field 'relativeVideoLayout'", RelativeLayout.class);
    relativeVideoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgVideoThumbnailSend = Utils.findRequiredViewAsType(source, R.id.imgVideoThumbnailSend, "field 'imgVideoThumbnailSend'", RoundRectCornerImageView.class);
    target.txtVideoDurationSend = Utils.findRequiredViewAsType(source, R.id.txtVideoDurationSend, "field 'txtVideoDurationSend'", TextView.class);
    // The receive video container is clickable. Its thumbnail, duration and size views are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.relativeVideoLayoutReceive, "field 'relativeVideoLayoutReceive' and method 'onViewClicked'");
    target.relativeVideoLayoutReceive = Utils.castView(view, R.id.relativeVideoLayoutReceive, "field 'relativeVideoLayoutReceive'", RelativeLayout.class);
    relativeVideoLayoutReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgVideoThumbnailReceive = Utils.findRequiredViewAsType(source, R.id.imgVideoThumbnailReceive, "field 'imgVideoThumbnailReceive'", RoundRectCornerImageView.class);
    target.txtVideoDurationReceive = Utils.findRequiredViewAsType(source, R.id.txtVideoDurationReceive, "field 'txtVideoDurationReceive'", TextView.class);
    target.txtVideoSizeReceive = Utils.findRequiredViewAsType(source, R.id.txtVideoSizeReceive, "field 'txtVideoSizeReceive'", TextView.class);
    // The send video size is looked up after the receive views. Lookup order only matters on
    // failure, when the exception stops at the first missing id and earlier fields remain
    // assigned.
    target.txtVideoSizeSend = Utils.findRequiredViewAsType(source, R.id.txtVideoSizeSend, "field 'txtVideoSizeSend'", TextView.class);
    // Unlike the document download icon, this audio download icon gets its own listener. Its taps
    // reach onViewClicked with this icon as the argument.
    view = Utils.findRequiredView(source, R.id.imgAudioReceiveDownload, "field 'imgAudioReceiveDownload' and method 'onViewClicked'");
    target.imgAudioReceiveDownload = Utils.castView(view, R.id.imgAudioReceiveDownload, "field 'imgAudioReceiveDownload'", ImageView.class);
    imgAudioReceiveDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are display-only. The final two complete the set that unbind clears at
    // its end.
    target.tvMsgReplyReceive = Utils.findRequiredViewAsType(source, R.id.tvMsgReplyReceive, "field 'tvMsgReplyReceive'", EmojiconTextView.class);
    target.tvMsgReplySend = Utils.findRequiredViewAsType(source, R.id.tvMsgReplySend, "field 'tvMsgReplySend'", EmojiconTextView.class);
    target.textViewAction = Utils.findRequiredViewAsType(source, R.id.textViewAction, "field 'textViewAction'", TextView.class);
    target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linearLayoutAction, "field 'linearLayoutAction'", LinearLayout.class);
  }

  /**
   * Releases the binding. It may succeed only once per instance.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared right away and the statements below
    // still need the holder.
    NewChatRecyclerViewAdapter.ViewHolder target = this.target;
    // A second call throws IllegalStateException, so the owner of this Unbinder must call it
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the holder fields are wiped, so any later call hits the check above instead of
    // clearing an already-cleared holder.
    this.target = null;

    // Every holder field assigned in the constructor is set to null. After unbind, holder code
    // that touches them gets a NullPointerException, and rebinding takes a new instance because
    // this one cannot be reused.
    target.textViewMessageSection = null;
    target.linearLayoutMessageSection = null;
    target.gifWaveHowzitReceive = null;
    target.textViewUserName = null;
    target.linearLayoutUserName = null;
    target.textViewMessageRecieve = null;
    target.tvContactName = null;
    target.textViewInviteContactRecieve = null;
    target.textViewOtherAddToContactReceive = null;
    target.linearLayoutReceiveContact = null;
    target.imgFileTypeReceive = null;
    target.tvFileNameReceive = null;
    target.imageViewReceiveDocDownload = null;
    target.tvFileTypeReceive = null;
    target.tvFileSizeReceive = null;
    target.linearLayoutReceiveFile = null;
    target.recieve_whole_layout = null;
    target.imgMsgReceive1 = null;
    target.imgMsgReceive2 = null;
    target.imgMsgReceive3 = null;
    target.imgGroupReceive1 = null;
    target.imgGroupReceive2 = null;
    target.imgGroupReceive3 = null;
    target.imgGroupReceive4 = null;
    target.textViewCountReceive = null;
    target.relativeLayoutCountReceive = null;
    target.llImgGroupReceive = null;
    target.imgAudioVideoReceive = null;
    target.imgAudioVideoWaveReceive = null;
    target.tvDurationReceive = null;
    target.tvAudVidFileNameReceive = null;
    target.llAudioVideoLayoutReceive = null;
    target.imgLocationReceive = null;
    target.tvLocationReceive = null;
    target.llLocationReceive = null;
    target.llMainReceiveLayout = null;
    target.textViewDateAndTimeRecieve = null;
    target.layoutReceive = null;
    target.gifHowzItSend = null;
    target.textViewMessageSend = null;
    target.imgMsgSend1 = null;
    target.imgMsgSend2 = null;
    target.imgMsgSend3 = null;
    target.imgGroup1 = null;
    target.imgGroup2 = null;
    target.imgGroup3 = null;
    target.imgGroup4 = null;
    target.textViewCount = null;
    target.relativeLayoutCount = null;
    target.llImgGroupSend = null;
    target.tvContactNameSend = null;
    target.tvContactNumberSend = null;
    target.llContactSend = null;
    target.imgLocationSend = null;
    target.tvLocationSend = null;
    target.llLocationSend = null;
    target.imgFileTypeSend = null;
    target.tvFileNameSend = null;
    target.tvFileTypeSend = null;
    target.tvFileSizeSend = null;
    target.linearLayoutSendFile = null;
    target.imgAudioVideoSend = null;
    target.imgAudioVideoWaveSend = null;
    target.tvDurationSend = null;
    target.tvAudVidFileNameSend = null;
    target.llAudioVideoLayout = null;
    target.llMainSendLayout = null;
    target.imageViewMessageStatusSend = null;
    target.textViewDateAndTimeSend = null;
    target.layoutSend = null;
    target.replyLayoutSend = null;
    target.textViewStatusLabelSend = null;
    target.textViewReplyUserNameSend = null;
    target.imgReplyThumbSend = null;
    target.imgPhotoIconReplySend = null;
    target.emojiTextViewReplySend = null;
    target.replyLayoutReceive = null;
    target.textViewStatusLabelReceive = null;
    target.textViewReplyUserNameReceive = null;
    target.imgReplyThumbReceive = null;
    target.imgPhotoIconReplyReceive = null;
    target.emojiTextViewReplyReceive = null;
    target.llBackSend = null;
    target.llBackReceive = null;
    target.send_whole_layout = null;
    target.relativeVideoLayout = null;
    target.imgVideoThumbnailSend = null;
    target.txtVideoDurationSend = null;
    target.relativeVideoLayoutReceive = null;
    target.imgVideoThumbnailReceive = null;
    target.txtVideoDurationReceive = null;
    target.txtVideoSizeReceive = null;
    target.txtVideoSizeSend = null;
    target.imgAudioReceiveDownload = null;
    target.tvMsgReplyReceive = null;
    target.tvMsgReplySend = null;
    target.textViewAction = null;
    target.linearLayoutAction = null;

    // Listeners are removed through the saved views because the holder fields are already null.
    // Clearing each listener breaks the chain from view to anonymous listener to holder, so the
    // view no longer calls onViewClicked or keeps the holder reachable.
    textViewInviteContactRecieveView.setOnClickListener(null);
    textViewInviteContactRecieveView = null;
    textViewOtherAddToContactReceiveView.setOnClickListener(null);
    textViewOtherAddToContactReceiveView = null;
    linearLayoutReceiveFileView.setOnClickListener(null);
    linearLayoutReceiveFileView = null;
    imgMsgReceive1View.setOnClickListener(null);
    imgMsgReceive1View = null;
    imgMsgReceive2View.setOnClickListener(null);
    imgMsgReceive2View = null;
    imgMsgReceive3View.setOnClickListener(null);
    imgMsgReceive3View = null;
    imgGroupReceive1View.setOnClickListener(null);
    imgGroupReceive1View = null;
    imgGroupReceive2View.setOnClickListener(null);
    imgGroupReceive2View = null;
    imgGroupReceive3View.setOnClickListener(null);
    imgGroupReceive3View = null;
    imgGroupReceive4View.setOnClickListener(null);
    imgGroupReceive4View = null;
    llAudioVideoLayoutReceiveView.setOnClickListener(null);
    llAudioVideoLayoutReceiveView = null;
    imgLocationReceiveView.setOnClickListener(null);
    imgLocationReceiveView = null;
    layoutReceiveView.setOnClickListener(null);
    layoutReceiveView = null;
    // The send-side listeners are removed in the same order they were attached in the constructor,
    // each followed by dropping the saved reference.
    imgMsgSend1View.setOnClickListener(null);
    imgMsgSend1View = null;
    imgMsgSend2View.setOnClickListener(null);
    imgMsgSend2View = null;
    imgMsgSend3View.setOnClickListener(null);
    imgMsgSend3View = null;
    imgGroup1View.setOnClickListener(null);
    imgGroup1View = null;
    imgGroup2View.setOnClickListener(null);
    imgGroup2View = null;
    imgGroup3View.setOnClickListener(null);
    imgGroup3View = null;
    imgGroup4View.setOnClickListener(null);
    imgGroup4View = null;
    imgLocationSendView.setOnClickListener(null);
    imgLocationSendView = null;
    linearLayoutSendFileView.setOnClickListener(null);
    linearLayoutSendFileView = null;
    llAudioVideoLayoutView.setOnClickListener(null);
    llAudioVideoLayoutView = null;
    layoutSendView.setOnClickListener(null);
    layoutSendView = null;
    relativeVideoLayoutView.setOnClickListener(null);
    relativeVideoLayoutView = null;
    relativeVideoLayoutReceiveView.setOnClickListener(null);
    relativeVideoLayoutReceiveView = null;
    // The last listener detached. After this line the binding holds no reference to the holder or
    // to any of its views.
    imgAudioReceiveDownloadView.setOnClickListener(null);
    imgAudioReceiveDownloadView = null;
  }
}
