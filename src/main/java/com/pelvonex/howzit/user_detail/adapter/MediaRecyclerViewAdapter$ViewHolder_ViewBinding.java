/*
 * Connects a media row's holder to its two image views. The constructor looks up each required
 * view by id in the row and stores it on the holder's fields. unbind() clears those fields.
 */
package com.pelvonex.howzit.user_detail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class MediaRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaRecyclerViewAdapter.ViewHolder target;

  public MediaRecyclerViewAdapter$ViewHolder_ViewBinding(MediaRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewDisplayAllMedia = Utils.findRequiredViewAsType(source, R.id.imageViewDisplayAllMedia, "field 'imageViewDisplayAllMedia'", ImageView.class);
    target.imageViewMedia = Utils.findRequiredViewAsType(source, R.id.imageViewMedia, "field 'imageViewMedia'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means a second unbind hits the check above and
    // throws.
    this.target = null;

    target.imageViewDisplayAllMedia = null;
    target.imageViewMedia = null;
  }
}
