/*
 * Wires RecentCallSearchFragment's layout: finds the search field, cancel icon and result list by
 * id, and attaches click listeners on the cancel icon and back button that both call the
 * fragment's onViewClicked. It keeps its own references to those two views so unbind can remove
 * their listeners after nulling the fragment's fields.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class RecentCallSearchFragment_ViewBinding implements Unbinder {
  private RecentCallSearchFragment target;

  private View imageViewCancelView;

  private View imageViewBackButtonView;

  public RecentCallSearchFragment_ViewBinding(final RecentCallSearchFragment target, View source) {
    this.target = target;

    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    View view;
    // The cancel icon is found once and used both as the fragment's ImageView field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.imageViewCancel, "field 'imageViewCancel' and method 'onViewClicked'");
    target.imageViewCancel = Utils.castView(view, R.id.imageViewCancel, "field 'imageViewCancel'", ImageView.class);
    imageViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewRecentCallSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentCallSearch, "field 'recyclerViewRecentCallSearch'", RecyclerView.class);
    // The back button has no field in the fragment; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
    imageViewBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecentCallSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;
    target.imageViewCancel = null;
    target.recyclerViewRecentCallSearch = null;

    // Removing the listeners stops clicks from reaching a fragment whose views are already null.
    imageViewCancelView.setOnClickListener(null);
    imageViewCancelView = null;
    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
  }
}
