/*
 * Fills the four view fields of a ViewedStatusListAdapter.ViewHolder from a row and clears them on
 * unbind. Each lookup requires its id to be present with the expected type. unbind nulls the
 * fields and the stored holder, so it can run only once.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewedStatusListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewedStatusListAdapter.ViewHolder target;

  public ViewedStatusListAdapter$ViewHolder_ViewBinding(ViewedStatusListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Only these four views are bound, even though the row layout shared with the recent list
    // holds more.
    target.imageViewStatus = Utils.findRequiredViewAsType(source, R.id.imageViewStatus, "field 'imageViewStatus'", CircleImageView.class);
    target.textViewStatusUsername = Utils.findRequiredViewAsType(source, R.id.textViewStatusUsername, "field 'textViewStatusUsername'", TextView.class);
    target.textViewStatusUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewStatusUpdateTime, "field 'textViewStatusUpdateTime'", TextView.class);
    target.linearLayoutStatus = Utils.findRequiredViewAsType(source, R.id.linearLayoutStatus, "field 'linearLayoutStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewedStatusListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewStatus = null;
    target.textViewStatusUsername = null;
    target.textViewStatusUpdateTime = null;
    target.linearLayoutStatus = null;
  }
}
