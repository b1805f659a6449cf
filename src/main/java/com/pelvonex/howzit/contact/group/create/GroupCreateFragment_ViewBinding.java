/*
 * Connects GroupCreateFragment to its inflated layout: the constructor finds each required view by
 * id, assigns it to the matching fragment field, and gives the four clickable views a debouncing
 * listener that forwards to onViewClicked. ButterKnife.bind creates it in onCreateView and returns
 * it as the Unbinder. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.pelvonex.howzit.contact.group.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class GroupCreateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used to detect a second unbind call.
   */
  private GroupCreateFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners; views without click handling
   * need no reference here.
   */
  private View imageViewBackbuttonView;
  private View fabCreateGroupView;
  private View imageViewGroupIconView;
  private View editTextSubjectView;

  public GroupCreateFragment_ViewBinding(final GroupCreateFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks this id, so a layout change shows up
    // at bind time, not as a later null.
    view = Utils.findRequiredView(source, R.id.imageViewBackbutton, "field 'imageViewBackbutton' and method 'onViewClicked'");
    target.imageViewBackbutton = Utils.castView(view, R.id.imageViewBackbutton, "field 'imageViewBackbutton'", ImageView.class);
    imageViewBackbuttonView = view;
    // Debouncing drops rapid repeat clicks; every clickable view forwards to the same handler,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Finds and casts in one call, for fields that have no click handler.
    target.linearLayoutUserView = Utils.findRequiredViewAsType(source, R.id.linearLayoutUserView, "field 'linearLayoutUserView'", LinearLayout.class);
    target.linearLayoutMainHeader = Utils.findRequiredViewAsType(source, R.id.linearLayoutMainHeader, "field 'linearLayoutMainHeader'", LinearLayout.class);
    target.imageViewEmojiButton = Utils.findRequiredViewAsType(source, R.id.imageViewEmojiButton, "field 'imageViewEmojiButton'", ImageView.class);
    target.linearLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'linearLayoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fabCreateGroup, "field 'fabCreateGroup' and method 'onViewClicked'");
    target.fabCreateGroup = Utils.castView(view, R.id.fabCreateGroup, "field 'fabCreateGroup'", FloatingActionButton.class);
    fabCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerViewSelectedContact = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelectedContact, "field 'recyclerViewSelectedContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageViewGroupIcon, "field 'imageViewGroupIcon' and method 'onViewClicked'");
    target.imageViewGroupIcon = Utils.castView(view, R.id.imageViewGroupIcon, "field 'imageViewGroupIcon'", CircleImageView.class);
    imageViewGroupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textViewParticipationCount = Utils.findRequiredViewAsType(source, R.id.textViewParticipationCount, "field 'textViewParticipationCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTextSubject, "field 'editTextSubject' and method 'onViewClicked'");
    target.editTextSubject = Utils.castView(view, R.id.editTextSubject, "field 'editTextSubject'", EmojiconEditText.class);
    editTextSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GroupCreateFragment target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which code running after onDestroyView must
    // allow for.
    target.imageViewBackbutton = null;
    target.linearLayoutUserView = null;
    target.linearLayoutMainHeader = null;
    target.imageViewEmojiButton = null;
    target.linearLayoutTop = null;
    target.fabCreateGroup = null;
    target.recyclerViewSelectedContact = null;
    target.imageViewGroupIcon = null;
    target.textViewParticipationCount = null;
    target.editTextSubject = null;

    // Removing each listener drops the reference it holds to the fragment, so a view that outlives
    // the fragment does not keep it alive.
    imageViewBackbuttonView.setOnClickListener(null);
    imageViewBackbuttonView = null;
    fabCreateGroupView.setOnClickListener(null);
    fabCreateGroupView = null;
    imageViewGroupIconView.setOnClickListener(null);
    imageViewGroupIconView = null;
    editTextSubjectView.setOnClickListener(null);
    editTextSubjectView = null;
  }
}
