/*
 * Connects each status row's views to the adapter ViewHolder's fields. The constructor looks up
 * seven views by id inside one row, and unbind clears the same seven fields. It runs when the
 * ViewHolder constructor calls ButterKnife.bind with its itemView. Every lookup is required and
 * type-checked, so a row layout missing one of these ids fails when the holder is created instead
 * of later during binding.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyStatusAdapter.ViewHolder target;

  /**
   * The source is the row's root view, so each id is looked up only within that row.
   */
  public MyStatusAdapter$ViewHolder_ViewBinding(MyStatusAdapter.ViewHolder target, View source) {
    this.target = target;

    // The status picture and the colour circle are both CircleImageView, and each lookup checks
    // that type.
    target.imageViewMyStatus = Utils.findRequiredViewAsType(source, R.id.imageViewMyStatus, "field 'imageViewMyStatus'", CircleImageView.class);
    target.circleImageBackColor = Utils.findRequiredViewAsType(source, R.id.circleImageBackColor, "field 'circleImageBackColor'", CircleImageView.class);
    target.textViewStoryText = Utils.findRequiredViewAsType(source, R.id.textViewStoryText, "field 'textViewStoryText'", TextView.class);
    target.layoutStoryBackground = Utils.findRequiredViewAsType(source, R.id.layoutStoryBackground, "field 'layoutStoryBackground'", RelativeLayout.class);
    target.textViewMyStatusUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewMyStatusUpdateTime, "field 'textViewMyStatusUpdateTime'", TextView.class);
    target.imageViewDeleteOption = Utils.findRequiredViewAsType(source, R.id.imageViewDeleteOption, "field 'imageViewDeleteOption'", ImageView.class);
    target.linearLayoutMyStatus = Utils.findRequiredViewAsType(source, R.id.linearLayoutMyStatus, "field 'linearLayoutMyStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyStatusAdapter.ViewHolder target = this.target;
    // Binding is single-use: a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping references to the row's views after
    // unbinding.
    target.imageViewMyStatus = null;
    target.circleImageBackColor = null;
    target.textViewStoryText = null;
    target.layoutStoryBackground = null;
    target.textViewMyStatusUpdateTime = null;
    target.imageViewDeleteOption = null;
    target.linearLayoutMyStatus = null;
  }
}
