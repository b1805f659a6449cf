/*
 * Connects ContactFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to its field type, and stores it on the fragment. It also attaches click listeners
 * to the five clickable views, and each of them calls onViewClicked. unbind reverses this by
 * clearing the fragment's fields and detaching the listeners. The fragment calls it from
 * onDestroyView, and it may run only once per binding.
 */
package com.pelvonex.howzit.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * References kept only so unbind can detach their click listeners.
   */
  private View imageViewBackbuttonView;
  private View imageViewSearchView;
  private View imageViewSideMenuView;
  private View linearLayoutCreateGroupButtonView;
  private View imageViewBackButtonSearchView;

  /**
   * A required id missing from the layout makes the lookup throw with the field name in its
   * message, so renaming a view id in the layout fails at bind time.
   */
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewBackbutton, "field 'imageViewBackbutton' and method 'onViewClicked'");
    target.imageViewBackbutton = Utils.castView(view, R.id.imageViewBackbutton, "field 'imageViewBackbutton'", ImageView.class);
    imageViewBackbuttonView = view;
    // The debouncing listener suppresses rapid repeated taps, and every tap it lets through goes
    // to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast, without keeping an extra reference.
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
    view = Utils.findRequiredView(source, R.id.imageViewSideMenu, "field 'imageViewSideMenu' and method 'onViewClicked'");
    target.imageViewSideMenu = Utils.castView(view, R.id.imageViewSideMenu, "field 'imageViewSideMenu'", ImageView.class);
    imageViewSideMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutCreateGroupButton, "field 'linearLayoutCreateGroupButton' and method 'onViewClicked'");
    target.linearLayoutCreateGroupButton = Utils.castView(view, R.id.linearLayoutCreateGroupButton, "field 'linearLayoutCreateGroupButton'", LinearLayout.class);
    linearLayoutCreateGroupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewContact = Utils.findRequiredViewAsType(source, R.id.recyclerViewContact, "field 'recyclerViewContact'", RecyclerView.class);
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
    target.textViewContactCount = Utils.findRequiredViewAsType(source, R.id.textViewContactCount, "field 'textViewContactCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second call throws, since the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBackbutton = null;
    target.linearLayoutUserView = null;
    target.imageViewSearch = null;
    target.imageViewSideMenu = null;
    target.linearLayoutCreateGroupButton = null;
    target.recyclerViewContact = null;
    target.linearLayoutMainHeader = null;
    target.imageViewBackButtonSearch = null;
    target.editTextSearch = null;
    target.linearLayoutSearch = null;
    target.textViewContactCount = null;

    // Removing the listeners stops a tap on a leftover view from calling into the fragment after
    // unbinding.
    imageViewBackbuttonView.setOnClickListener(null);
    imageViewBackbuttonView = null;
    imageViewSearchView.setOnClickListener(null);
    imageViewSearchView = null;
    imageViewSideMenuView.setOnClickListener(null);
    imageViewSideMenuView = null;
    linearLayoutCreateGroupButtonView.setOnClickListener(null);
    linearLayoutCreateGroupButtonView = null;
    imageViewBackButtonSearchView.setOnClickListener(null);
    imageViewBackButtonSearchView = null;
  }
}
