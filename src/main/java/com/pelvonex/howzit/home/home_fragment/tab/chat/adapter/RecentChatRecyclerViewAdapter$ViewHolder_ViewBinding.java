/*
 * Looks up each view of a recent chat row by id, casts it to its field type and stores it on the
 * ViewHolder. The row and the avatar also get click listeners that pass the tapped view to the
 * holder's onViewClicked. unbind reverses this by clearing the holder's fields and both listeners.
 * A second unbind throws.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the recent chat row views and sends row and avatar taps to onViewClicked.
 */
public class RecentChatRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentChatRecyclerViewAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the row's click listener after the holder's field has been nulled.
   */
  private View linearLayoutRecentChatView;

  private View imageViewUserView;

  @UiThread
  public RecentChatRecyclerViewAdapter$ViewHolder_ViewBinding(final RecentChatRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the row layout; the text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.linearLayoutRecentChat, "field 'linearLayoutRecentChat' and method 'onViewClicked'");
    target.linearLayoutRecentChat = Utils.castView(view, R.id.linearLayoutRecentChat, "field 'linearLayoutRecentChat'", LinearLayout.class);
    linearLayoutRecentChatView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked can tell the row from the avatar by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewUser, "field 'imageViewUser' and method 'onViewClicked'");
    target.imageViewUser = Utils.castView(view, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    imageViewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only looked up with their type; none gets a listener.
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.imageViewChecked = Utils.findRequiredViewAsType(source, R.id.imageViewChecked, "field 'imageViewChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentChatRecyclerViewAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutRecentChat = null;
    target.imageViewUser = null;
    target.textViewUserName = null;
    target.textViewMessage = null;
    target.textViewTime = null;
    target.imageViewChecked = null;

    // Listeners are cleared through the saved views, since the holder's fields were nulled just
    // above.
    linearLayoutRecentChatView.setOnClickListener(null);
    linearLayoutRecentChatView = null;
    imageViewUserView.setOnClickListener(null);
    imageViewUserView = null;
  }
}
