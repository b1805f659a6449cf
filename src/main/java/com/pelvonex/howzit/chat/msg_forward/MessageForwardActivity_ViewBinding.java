/*
 * Connects MessageForwardActivity's fields to its layout views and routes its clicks. The
 * constructor finds each required view by id under the source view, casts it and stores it in the
 * activity. The five clickable views get listeners that call onViewClicked with the tapped view.
 * unbind undoes this by nulling the activity's view fields and removing those listeners, and it
 * can run only once. ButterKnife.bind(this) in the activity's onCreate creates this object, and
 * its unbind runs in onDestroy.
 */
package com.pelvonex.howzit.chat.msg_forward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;

public class MessageForwardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MessageForwardActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View imgBackSearchView;
  private View imageViewCancelView;
  private View imageViewBackButtonView;
  private View imageViewSearchView;
  private View floatingButtonSendView;

  /**
   * Without an explicit source, views are looked up under the window's decor view, which holds the
   * content set by setContentView.
   */
  public MessageForwardActivity_ViewBinding(MessageForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageForwardActivity_ViewBinding(final MessageForwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the field and method in the
    // message. A layout missing any of these ids therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.imgBackSearch, "field 'imgBackSearch' and method 'onViewClicked'");
    target.imgBackSearch = Utils.castView(view, R.id.imgBackSearch, "field 'imgBackSearch'", ImageView.class);
    imgBackSearchView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a task it posts
    // re-enables them, so two taps in the same frame run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The search field, the two toolbars and the list are bound without listeners, since
    // onViewClicked handles none of them.
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewCancel, "field 'imageViewCancel' and method 'onViewClicked'");
    target.imageViewCancel = Utils.castView(view, R.id.imageViewCancel, "field 'imageViewCancel'", ImageView.class);
    imageViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarSearchLayout = Utils.findRequiredViewAsType(source, R.id.toolbarSearchLayout, "field 'toolbarSearchLayout'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewSearch, "field 'imageViewSearch' and method 'onViewClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.imageViewSearch, "field 'imageViewSearch'", ImageView.class);
    imageViewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarMainLayout = Utils.findRequiredViewAsType(source, R.id.toolbarMainLayout, "field 'toolbarMainLayout'", Toolbar.class);
    target.recyclerViewChatList = Utils.findRequiredViewAsType(source, R.id.recyclerViewChatList, "field 'recyclerViewChatList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatingButtonSend, "field 'floatingButtonSend' and method 'onViewClicked'");
    target.floatingButtonSend = Utils.castView(view, R.id.floatingButtonSend, "field 'floatingButtonSend'", FloatingActionButton.class);
    floatingButtonSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageForwardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that touches these fields after unbind sees null.
    target.imgBackSearch = null;
    target.editTextSearch = null;
    target.imageViewCancel = null;
    target.toolbarSearchLayout = null;
    target.imageViewBackButton = null;
    target.imageViewSearch = null;
    target.toolbarMainLayout = null;
    target.recyclerViewChatList = null;
    target.floatingButtonSend = null;

    // Removing the listeners stops late clicks from reaching an activity whose view fields are now
    // null.
    imgBackSearchView.setOnClickListener(null);
    imgBackSearchView = null;
    imageViewCancelView.setOnClickListener(null);
    imageViewCancelView = null;
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    imageViewSearchView.setOnClickListener(null);
    imageViewSearchView = null;
    floatingButtonSendView.setOnClickListener(null);
    floatingButtonSendView = null;
  }
}
