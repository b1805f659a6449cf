/*
 * Fills the view fields of a RecentStatusListAdapter.ViewHolder from an inflated row, and clears
 * them again on unbind. The constructor looks up each of the nine views by resource id in the
 * source view and casts it to the field's type. unbind releases the views by nulling every field
 * and the stored holder, and may run only once per binding.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.utility.CircularStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecentStatusListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private RecentStatusListAdapter.ViewHolder target;

  public RecentStatusListAdapter$ViewHolder_ViewBinding(RecentStatusListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to match the given class; the quoted field name
    // is the description used in the error raised when it does not.
    target.imageViewStatus = Utils.findRequiredViewAsType(source, R.id.imageViewStatus, "field 'imageViewStatus'", CircleImageView.class);
    target.textViewStatusUsername = Utils.findRequiredViewAsType(source, R.id.textViewStatusUsername, "field 'textViewStatusUsername'", TextView.class);
    target.textViewStatusUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewStatusUpdateTime, "field 'textViewStatusUpdateTime'", TextView.class);
    target.linearLayoutStatus = Utils.findRequiredViewAsType(source, R.id.linearLayoutStatus, "field 'linearLayoutStatus'", LinearLayout.class);
    target.textViewStoryText = Utils.findRequiredViewAsType(source, R.id.textViewStoryText, "field 'textViewStoryText'", TextView.class);
    target.layoutStoryBackground = Utils.findRequiredViewAsType(source, R.id.layoutStoryBackground, "field 'layoutStoryBackground'", RelativeLayout.class);
    target.circleImageBackColor = Utils.findRequiredViewAsType(source, R.id.circleImageBackColor, "field 'circleImageBackColor'", CircleImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.circularStatusView = Utils.findRequiredViewAsType(source, R.id.circular_status_view, "field 'circularStatusView'", CircularStatusView.class);
  }

  @Override
  public void unbind() {
    RecentStatusListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views, so they can be released
    // together with the row.
    target.imageViewStatus = null;
    target.textViewStatusUsername = null;
    target.textViewStatusUpdateTime = null;
    target.linearLayoutStatus = null;
    target.textViewStoryText = null;
    target.layoutStoryBackground = null;
    target.circleImageBackColor = null;
    target.imageLayout = null;
    target.circularStatusView = null;
  }
}
