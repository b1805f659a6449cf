/*
 * Attaches the back icon, search box, cancel icon and status list of the search layout to a
 * RecentStatusSearchFragment, and sends clicks on both icons to its onViewClicked(View). The
 * constructor fills the target's fields from source by id. unbind may run only once; it nulls
 * those fields and detaches the two click listeners.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.NonScrollListView;

public class RecentStatusSearchFragment_ViewBinding implements Unbinder {
  private RecentStatusSearchFragment target;

  /**
   * Held only so that unbind can remove the listeners set in the constructor.
   */
  private View imageViewBackButtonView;

  private View imageViewCancelView;

  public RecentStatusSearchFragment_ViewBinding(final RecentStatusSearchFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBackButton, "field 'imageViewBackButton' and method 'onViewClicked'");
    target.imageViewBackButton = Utils.castView(view, R.id.imageViewBackButton, "field 'imageViewBackButton'", ImageView.class);
    imageViewBackButtonView = view;
    // Both listeners pass on the clicked view, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box and the list are only looked up. Text changes are wired by the fragment
    // itself.
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageViewCancel, "field 'imageViewCancel' and method 'onViewClicked'");
    target.imageViewCancel = Utils.castView(view, R.id.imageViewCancel, "field 'imageViewCancel'", ImageView.class);
    imageViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewRecentCallSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentCallSearch, "field 'recyclerViewRecentCallSearch'", NonScrollListView.class);
  }

  @Override
  public void unbind() {
    RecentStatusSearchFragment target = this.target;
    // target also serves as the bound flag. After the first unbind it is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackButton = null;
    target.editTextSearch = null;
    target.imageViewCancel = null;
    target.recyclerViewRecentCallSearch = null;

    imageViewBackButtonView.setOnClickListener(null);
    imageViewBackButtonView = null;
    imageViewCancelView.setOnClickListener(null);
    imageViewCancelView = null;
  }
}
