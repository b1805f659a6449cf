/*
 * Binds ChatGalleryFragment's views using ButterKnife. The constructor fills the fragment's name
 * label and grid fields from the inflated layout and wires the back arrow to onViewClicked.
 * unbind, which the fragment calls from onDestroyView, nulls those fields and the listener.
 */
package com.pelvonex.howzit.chat.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class ChatGalleryFragment_ViewBinding implements Unbinder {
  private ChatGalleryFragment target;

  private View imageViewBackButtonView;

  public ChatGalleryFragment_ViewBinding(final ChatGalleryFragment target, View source) {
    this.target = target;

    View view;
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.recyclerViewGallery = Utils.findRequiredViewAsType(source, R.id.recyclerViewGallery, "field 'recyclerViewGallery'", RecyclerView.class);
    // The fragment keeps no field for the back arrow, so the binding holds it only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatGalleryFragment target = this.target;
    // Guards against a second unbind, which would otherwise touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewUserName = null;
    target.recyclerViewGallery = null;

    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
