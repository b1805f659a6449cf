/*
 * Looks up the five views of a recent-call row by ID and stores them in the ViewHolder's fields.
 * unbind later sets those fields back to null.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentCallRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentCallRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public RecentCallRecyclerViewAdapter$ViewHolder_ViewBinding(RecentCallRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if no view has that ID or the view is of another type. The quoted field
    // name is used in that error message.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.imageViewCallStatus = Utils.findRequiredViewAsType(source, R.id.imageViewCallStatus, "field 'imageViewCallStatus'", ImageView.class);
    target.textViewDateAndTime = Utils.findRequiredViewAsType(source, R.id.textViewDateAndTime, "field 'textViewDateAndTime'", TextView.class);
    target.imageViewCallType = Utils.findRequiredViewAsType(source, R.id.imageViewCallType, "field 'imageViewCallType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentCallRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the holder is released even though its views are
    // nulled afterwards.
    this.target = null;

    target.imageViewUser = null;
    target.textViewName = null;
    target.imageViewCallStatus = null;
    target.textViewDateAndTime = null;
    target.imageViewCallType = null;
  }
}
