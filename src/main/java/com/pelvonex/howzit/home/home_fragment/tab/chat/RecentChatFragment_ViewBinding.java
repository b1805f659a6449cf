/*
 * Connects RecentChatFragment's annotated fields to their views in the fragment layout and routes
 * fab clicks to onViewClicked. unbind nulls those fields and removes the click listener.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;

public class RecentChatFragment_ViewBinding implements Unbinder {
  private RecentChatFragment target;

  private View fabView;

  @UiThread
  public RecentChatFragment_ViewBinding(final RecentChatFragment target, View source) {
    this.target = target;

    View view;
    target.recylerViewRecentChat = Utils.findRequiredViewAsType(source, R.id.recylerViewRecentChat, "field 'recylerViewRecentChat'", RecyclerView.class);
    // The fab is found first as a plain View so it can be cast into the field and also kept as
    // fabView for unbind.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener lets quick repeated taps produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.textViewNoRecentChat = Utils.findRequiredViewAsType(source, R.id.textViewNoRecentChat, "field 'textViewNoRecentChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentChatFragment target = this.target;
    // Calling unbind twice fails here, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerViewRecentChat = null;
    target.fab = null;
    target.textViewNoRecentChat = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
