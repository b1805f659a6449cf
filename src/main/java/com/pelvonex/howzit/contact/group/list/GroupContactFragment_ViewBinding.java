/*
 * Connects GroupContactFragment's bound fields to the views in its inflated layout. It sends
 * clicks on the back, search, search-back and fab views to the fragment's onViewClicked, which
 * tells them apart by view id. The four clickable views are also kept here so unbind can remove
 * their listeners. unbind nulls every bound field and listener reference and may run only once;
 * after it the fragment must not touch those fields.
 */
package com.pelvonex.howzit.contact.group.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;

public class GroupContactFragment_ViewBinding implements Unbinder {
  private GroupContactFragment target;

  /**
   * Kept only so unbind can detach its click listener; the other three View fields serve the same
   * role.
   */
  private View imageViewBackbuttonView;

  private View imageViewSearchView;

  private View imageViewBackButtonSearchView;

  private View fabView;

  public GroupContactFragment_ViewBinding(final GroupContactFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.imageViewBackbutton, "field 'imageViewBackbutton' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.imageViewBackbutton = Utils.castView(view, R.id.imageViewBackbutton, "field 'imageViewBackbutton'", ImageView.class);
    imageViewBackbuttonView = view;
    // The debouncing listener drops further clicks on debounced views until the main thread has
    // handled the current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one step.
    target.linearLayoutUserView = Utils.findRequiredViewAsType(source, R.id.linearLayoutUserView, "field 'linearLayoutUserView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewSearch, "field 'imageViewSearch' and method 'onViewClicked'");
    target.imageViewSearch = Utils.castView(view, R.id.imageViewSearch, "field 'imageViewSearch'", ImageView.class);
    imageViewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayoutMainHeader = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainHeader, "field 'linearLayoutMainHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewBackButtonSearch, "field 'imageViewBackButtonSearch' and method 'onViewClicked'");
    target.imageViewBackButtonSearch = Utils.castView(view, R.id.imageViewBackButtonSearch, "field 'imageViewBackButtonSearch'", ImageView.class);
    imageViewBackButtonSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    target.linearLayoutSearch = Utils.findRequiredViewAsType(source, R.id.linearLayoutSearch, "field 'linearLayoutSearch'", LinearLayout.class);
    target.recyclerViewGroupContact = Utils.findRequiredViewAsType(source, R.id.recyclerViewGroupContact, "field 'recyclerViewGroupContact'", RecyclerView.class);
    target.textViewSelected = Utils.findRequiredViewAsType(source, R.id.textViewSelected, "field 'textViewSelected'", TextView.class);
    target.recyclerViewSelectedContact = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelectedContact, "field 'recyclerViewSelectedContact'", RecyclerView.class);
    // The fab is cast to FloatingActionButton, so a plain view with this id fails here.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupContactFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its view is destroyed.
    target.imageViewBackbutton = null;
    target.linearLayoutUserView = null;
    target.imageViewSearch = null;
    target.linearLayoutMainHeader = null;
    target.imageViewBackButtonSearch = null;
    target.editTextSearch = null;
    target.linearLayoutSearch = null;
    target.recyclerViewGroupContact = null;
    target.textViewSelected = null;
    target.recyclerViewSelectedContact = null;
    target.fab = null;

    // Each listener captures the fragment, so removing it stops the views from holding on to the
    // fragment.
    imageViewBackbuttonView.setOnClickListener(null);
    imageViewBackbuttonView = null;
    imageViewSearchView.setOnClickListener(null);
    imageViewSearchView = null;
    imageViewBackButtonSearchView.setOnClickListener(null);
    imageViewBackButtonSearchView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
