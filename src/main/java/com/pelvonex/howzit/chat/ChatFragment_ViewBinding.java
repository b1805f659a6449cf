/*
 * Connects a ChatFragment to the views in its inflated layout using the ButterKnife runtime
 * helpers. The constructor looks up each view by resource id, checks its type, and stores it in a
 * field on the fragment. It also adds click listeners: header, input, send, option-bar and overlay
 * views call onViewClicked, and six attachment chooser rows call onViewChooserClicked. unbind
 * undoes this by nulling every fragment field and removing every listener. Each instance is bound
 * once in its constructor and can be unbound only once.
 */
package com.pelvonex.howzit.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.record_view.RecordButton;
import com.pelvonex.howzit.utility.record_view.RecordView;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the binding is active; unbind sets it to null and uses that null to
   * reject a second call.
   */
  private ChatFragment target;

  /**
   * Each private view field keeps a view that got a click listener, so unbind can detach that
   * listener later.
   */
  private View viewImageViewBackbutton;

  private View viewLinearLayoutUserView;

  private View viewImageViewVideoCallButton;

  private View viewImageViewAudioCallButton;

  private View viewImageViewSideMenu;

  private View viewImageViewEmojiButton;

  private View viewImageViewChoserButton;

  private View viewImageViewCameraButton;

  private View viewRelativeLayoutSendOrRecordingButton;

  private View viewEditTextChat;

  private View viewRelativeLayoutHowzitButton;

  private View viewRelativeLayoutTransparentView;

  private View viewImgOptionBack;

  private View viewImgOptionDelete;

  private View viewImgOptionReply;

  private View viewImgOptionCopy;

  private View viewImgOptionMsgForward;

  /**
   * The chooser row views are never stored on the fragment, so these private fields are the only
   * references unbind can use to clear their listeners.
   */
  private View viewLinearLayoutDocument;

  private View viewLinearLayoutCamera;

  private View viewLinearLayoutGallery;

  private View viewLinearLayoutAudio;

  private View viewLinearLayoutLocation;

  private View viewLinearLayoutContact;

  /**
   * source must contain every id looked up here; if one is missing, findRequiredView throws
   * IllegalStateException and names the view in its message, so the binding fails instead of
   * leaving a null field.
   */
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a listener: it is looked up once,
    // cast, stored, and then given the listener.
    View view;
    // The description string is used only in the error message and names both the field and the
    // handler method, so a failed lookup shows which binding needs the view.
    view = Utils.findRequiredView(source, R.id.imageViewBackbutton, "field 'imageViewBackbutton' and method 'onViewClicked'");
    // castView throws if the view at this id is not an ImageView, so a layout type change shows up
    // at bind time and not at first use.
    target.imageViewBackbutton = Utils.castView(view, R.id.imageViewBackbutton, "field 'imageViewBackbutton'", ImageView.class);
    viewImageViewBackbutton = view;
    // DebouncingOnClickListener drops clicks that come in before it re-enables itself, so a quick
    // double tap calls onViewClicked once. All these listeners call the same handler, which must
    // tell the buttons apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one step and adds no listener.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutUserView, "field 'linearLayoutUserView' and method 'onViewClicked'");
    target.linearLayoutUserView = Utils.castView(view, R.id.linearLayoutUserView, "field 'linearLayoutUserView'", LinearLayout.class);
    viewLinearLayoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewVideoCallButton, "field 'imageViewVideoCallButton' and method 'onViewClicked'");
    target.imageViewVideoCallButton = Utils.castView(view, R.id.imageViewVideoCallButton, "field 'imageViewVideoCallButton'", ImageView.class);
    viewImageViewVideoCallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewAudioCallButton, "field 'imageViewAudioCallButton' and method 'onViewClicked'");
    target.imageViewAudioCallButton = Utils.castView(view, R.id.imageViewAudioCallButton, "field 'imageViewAudioCallButton'", ImageView.class);
    viewImageViewAudioCallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSideMenu, "field 'imageViewSideMenu' and method 'onViewClicked'");
    target.imageViewSideMenu = Utils.castView(view, R.id.imageViewSideMenu, "field 'imageViewSideMenu'", ImageView.class);
    viewImageViewSideMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name recylerViewChat matches both the layout id and the fragment field; renaming
    // one without the others breaks the build or the lookup.
    target.recylerViewChat = Utils.findRequiredViewAsType(source, R.id.recylerViewChat, "field 'recylerViewChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewEmojiButton, "field 'imageViewEmojiButton' and method 'onViewClicked'");
    target.imageViewEmojiButton = Utils.castView(view, R.id.imageViewEmojiButton, "field 'imageViewEmojiButton'", ImageView.class);
    viewImageViewEmojiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewChoserButton, "field 'imageViewChoserButton' and method 'onViewClicked'");
    target.imageViewChoserButton = Utils.castView(view, R.id.imageViewChoserButton, "field 'imageViewChoserButton'", ImageView.class);
    viewImageViewChoserButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewCameraButton, "field 'imageViewCameraButton' and method 'onViewClicked'");
    target.imageViewCameraButton = Utils.castView(view, R.id.imageViewCameraButton, "field 'imageViewCameraButton'", ImageView.class);
    viewImageViewCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This send/record icon gets no listener of its own; clicks on the send area reach
    // onViewClicked only through relativeLayoutSendOrRecordingButton, bound next.
    target.imageViewActionButtonSendOrRecording = Utils.findRequiredViewAsType(source, R.id.imageViewActionButtonSendOrRecording, "field 'imageViewActionButtonSendOrRecording'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutSendOrRecordingButton, "field 'relativeLayoutSendOrRecordingButton' and method 'onViewClicked'");
    target.relativeLayoutSendOrRecordingButton = Utils.castView(view, R.id.relativeLayoutSendOrRecordingButton, "field 'relativeLayoutSendOrRecordingButton'", RelativeLayout.class);
    viewRelativeLayoutSendOrRecordingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linearLayoutBottom, "field 'linearLayoutBottom'", LinearLayout.class);
    // cartViewSelector is looked up by that exact name in both the id and the fragment field.
    target.cartViewSelector = Utils.findRequiredViewAsType(source, R.id.cartViewSelector, "field 'cartViewSelector'", CardView.class);
    // The text input also gets a click listener, so taps on the field go through onViewClicked as
    // well as normal text editing.
    view = Utils.findRequiredView(source, R.id.editTextChat, "field 'editTextChat' and method 'onViewClicked'");
    target.editTextChat = Utils.castView(view, R.id.editTextChat, "field 'editTextChat'", EmojiconEditText.class);
    viewEditTextChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutHowzitButton, "field 'relativeLayoutHowzitButton' and method 'onViewClicked'");
    target.relativeLayoutHowzitButton = Utils.castView(view, R.id.relativeLayoutHowzitButton, "field 'relativeLayoutHowzitButton'", RelativeLayout.class);
    viewRelativeLayoutHowzitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardViewHowzit = Utils.findRequiredViewAsType(source, R.id.cardViewHowzit, "field 'cardViewHowzit'", CardView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.textVieUserImage = Utils.findRequiredViewAsType(source, R.id.textVieUserImage, "field 'textVieUserImage'", CircleImageView.class);
    target.textViewWaveMessage = Utils.findRequiredViewAsType(source, R.id.textViewWaveMessage, "field 'textViewWaveMessage'", TextView.class);
    target.textViewOnlineOffline = Utils.findRequiredViewAsType(source, R.id.textViewOnlineOffline, "field 'textViewOnlineOffline'", TextView.class);
    // The layout ids record_view and record_button differ from the camelCase fragment fields; the
    // description strings use the field names.
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecordView.class);
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.record_button, "field 'recordButton'", RecordButton.class);
    target.linearLayoutSendMessage = Utils.findRequiredViewAsType(source, R.id.linearLayoutSendMessage, "field 'linearLayoutSendMessage'", LinearLayout.class);
    // The transparent overlay gets a click listener, so taps on it go to onViewClicked like the
    // buttons.
    view = Utils.findRequiredView(source, R.id.relativeLayoutTransparentView, "field 'relativeLayoutTransparentView' and method 'onViewClicked'");
    target.relativeLayoutTransparentView = Utils.castView(view, R.id.relativeLayoutTransparentView, "field 'relativeLayoutTransparentView'", RelativeLayout.class);
    viewRelativeLayoutTransparentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The selection option bar (back, delete, reply, copy, forward) all calls onViewClicked;
    // relativeLayoutOperation and the selected-count text are bound without listeners.
    view = Utils.findRequiredView(source, R.id.imgOptionBack, "field 'imgOptionBack' and method 'onViewClicked'");
    target.imgOptionBack = Utils.castView(view, R.id.imgOptionBack, "field 'imgOptionBack'", ImageView.class);
    viewImgOptionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOptionDelete, "field 'imgOptionDelete' and method 'onViewClicked'");
    target.imgOptionDelete = Utils.castView(view, R.id.imgOptionDelete, "field 'imgOptionDelete'", ImageView.class);
    viewImgOptionDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativeLayoutOperation = Utils.findRequiredViewAsType(source, R.id.relativeLayoutOperation, "field 'relativeLayoutOperation'", RelativeLayout.class);
    target.textViewSelectedMsgCount = Utils.findRequiredViewAsType(source, R.id.textViewSelectedMsgCount, "field 'textViewSelectedMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgOptionReply, "field 'imgOptionReply' and method 'onViewClicked'");
    target.imgOptionReply = Utils.castView(view, R.id.imgOptionReply, "field 'imgOptionReply'", ImageView.class);
    viewImgOptionReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOptionCopy, "field 'imgOptionCopy' and method 'onViewClicked'");
    target.imgOptionCopy = Utils.castView(view, R.id.imgOptionCopy, "field 'imgOptionCopy'", ImageView.class);
    viewImgOptionCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOptionMsgForward, "field 'imgOptionMsgForward' and method 'onViewClicked'");
    target.imgOptionMsgForward = Utils.castView(view, R.id.imgOptionMsgForward, "field 'imgOptionMsgForward'", ImageView.class);
    viewImgOptionMsgForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four are plain lookups: progress indicator, block text, block layout and the
    // send-message layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textViewBlockText = Utils.findRequiredViewAsType(source, R.id.textViewBlockText, "field 'textViewBlockText'", TextView.class);
    target.linearBlockLayout = Utils.findRequiredViewAsType(source, R.id.linearBlockLayout, "field 'linearBlockLayout'", LinearLayout.class);
    target.layoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layoutSendMessage, "field 'layoutSendMessage'", LinearLayout.class);
    // The chooser rows are looked up only to attach listeners; the description mentions just the
    // method because no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.linearLayoutDocument, "method 'onViewChooserClicked'");
    viewLinearLayoutDocument = view;
    // All six chooser rows call onViewChooserClicked, which must tell document, camera, gallery,
    // audio, location and contact apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewChooserClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutCamera, "method 'onViewChooserClicked'");
    viewLinearLayoutCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewChooserClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutGallery, "method 'onViewChooserClicked'");
    viewLinearLayoutGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewChooserClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutAudio, "method 'onViewChooserClicked'");
    viewLinearLayoutAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewChooserClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutLocation, "method 'onViewChooserClicked'");
    viewLinearLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewChooserClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutContact, "method 'onViewChooserClicked'");
    viewLinearLayoutContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewChooserClicked(v);
      }
    });
  }

  /**
   * Must be called at most once after construction. It throws on a second call, then clears the
   * fragment's view fields and detaches every listener the constructor added.
   */
  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind finds target already null and throws here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the cleanup, so any later call fails at the guard even if the
    // cleanup below throws partway.
    this.target = null;

    // Nulling the fragment's fields stops it from holding the views after unbind; code in the
    // fragment that runs after unbind will see null in each of these fields.
    target.imageViewBackbutton = null;
    target.imageViewUser = null;
    target.textViewUserName = null;
    target.linearLayoutUserView = null;
    target.imageViewVideoCallButton = null;
    target.imageViewAudioCallButton = null;
    target.imageViewSideMenu = null;
    target.recylerViewChat = null;
    target.imageViewEmojiButton = null;
    target.imageViewChoserButton = null;
    target.imageViewCameraButton = null;
    target.imageViewActionButtonSendOrRecording = null;
    target.relativeLayoutSendOrRecordingButton = null;
    target.linearLayoutBottom = null;
    target.cartViewSelector = null;
    target.editTextChat = null;
    target.relativeLayoutHowzitButton = null;
    target.cardViewHowzit = null;
    target.rootView = null;
    target.textVieUserImage = null;
    target.textViewWaveMessage = null;
    target.textViewOnlineOffline = null;
    target.recordView = null;
    target.recordButton = null;
    target.linearLayoutSendMessage = null;
    target.relativeLayoutTransparentView = null;
    target.imgOptionBack = null;
    target.imgOptionDelete = null;
    target.relativeLayoutOperation = null;
    target.textViewSelectedMsgCount = null;
    target.imgOptionReply = null;
    target.imgOptionCopy = null;
    target.imgOptionMsgForward = null;
    target.progressBar = null;
    target.textViewBlockText = null;
    target.linearBlockLayout = null;
    target.layoutSendMessage = null;

    // Each listener is an inner class that captures the fragment; removing it stops the view from
    // holding the fragment, and the field is then nulled so this binding drops the view as well.
    viewImageViewBackbutton.setOnClickListener(null);
    viewImageViewBackbutton = null;
    viewLinearLayoutUserView.setOnClickListener(null);
    viewLinearLayoutUserView = null;
    viewImageViewVideoCallButton.setOnClickListener(null);
    viewImageViewVideoCallButton = null;
    viewImageViewAudioCallButton.setOnClickListener(null);
    viewImageViewAudioCallButton = null;
    viewImageViewSideMenu.setOnClickListener(null);
    viewImageViewSideMenu = null;
    viewImageViewEmojiButton.setOnClickListener(null);
    viewImageViewEmojiButton = null;
    viewImageViewChoserButton.setOnClickListener(null);
    viewImageViewChoserButton = null;
    viewImageViewCameraButton.setOnClickListener(null);
    viewImageViewCameraButton = null;
    viewRelativeLayoutSendOrRecordingButton.setOnClickListener(null);
    viewRelativeLayoutSendOrRecordingButton = null;
    viewEditTextChat.setOnClickListener(null);
    viewEditTextChat = null;
    viewRelativeLayoutHowzitButton.setOnClickListener(null);
    viewRelativeLayoutHowzitButton = null;
    viewRelativeLayoutTransparentView.setOnClickListener(null);
    viewRelativeLayoutTransparentView = null;
    viewImgOptionBack.setOnClickListener(null);
    viewImgOptionBack = null;
    viewImgOptionDelete.setOnClickListener(null);
    viewImgOptionDelete = null;
    viewImgOptionReply.setOnClickListener(null);
    viewImgOptionReply = null;
    viewImgOptionCopy.setOnClickListener(null);
    viewImgOptionCopy = null;
    viewImgOptionMsgForward.setOnClickListener(null);
    viewImgOptionMsgForward = null;
    // The chooser rows are released the same way; since the fragment never stored them, this is
    // the only place their listeners are removed.
    viewLinearLayoutDocument.setOnClickListener(null);
    viewLinearLayoutDocument = null;
    viewLinearLayoutCamera.setOnClickListener(null);
    viewLinearLayoutCamera = null;
    viewLinearLayoutGallery.setOnClickListener(null);
    viewLinearLayoutGallery = null;
    viewLinearLayoutAudio.setOnClickListener(null);
    viewLinearLayoutAudio = null;
    viewLinearLayoutLocation.setOnClickListener(null);
    viewLinearLayoutLocation = null;
    viewLinearLayoutContact.setOnClickListener(null);
    viewLinearLayoutContact = null;
  }
}
