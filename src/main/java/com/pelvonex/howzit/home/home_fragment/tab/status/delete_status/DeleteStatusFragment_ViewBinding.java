/*
 * Binds the fragment's list view and back button from the inflated layout, and routes back-button
 * clicks to onViewClicked through ButterKnife's debouncing listener. unbind detaches the listener
 * and clears both references, and can run only once.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class DeleteStatusFragment_ViewBinding implements Unbinder {
  private DeleteStatusFragment target;

  private View imageViewBackButtonView;

  public DeleteStatusFragment_ViewBinding(final DeleteStatusFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout or the view is not a RecyclerView.
    target.recyclerViewMyStatus = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyStatus, "field 'recyclerViewMyStatus'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    // The button is kept so unbind can remove its click listener.
    imageViewBackButtonView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // triggers only one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteStatusFragment target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMyStatus = null;

    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
