/*
 * Connects the block dialog to its views. It stores the info text view on the dialog and routes
 * taps on the cancel and block views to onViewClicked. The views are looked up as required, so a
 * layout without any of these ids throws while binding. unbind() removes both click listeners and
 * clears every stored reference.
 */
package com.pelvonex.howzit.user_detail.block_unblock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class UserBlockUnBlockDialog_ViewBinding implements Unbinder {
  private UserBlockUnBlockDialog target;

  private View textViewCancelView;

  private View textViewBlockView;

  public UserBlockUnBlockDialog_ViewBinding(UserBlockUnBlockDialog target) {
    // With no explicit root, the views are searched in the dialog window's decor view. The dialog
    // must therefore already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public UserBlockUnBlockDialog_ViewBinding(final UserBlockUnBlockDialog target, View source) {
    this.target = target;

    View view;
    target.textViewBlockInfoText = Utils.findRequiredViewAsType(source, R.id.textViewBlockInfoText, "field 'textViewBlockInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onViewClicked'");
    textViewCancelView = view;
    // ButterKnife's debouncing listener drops a second tap that comes in quickly after the first.
    // This limits repeated onBlockUserClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewBlock, "method 'onViewClicked'");
    textViewBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserBlockUnBlockDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBlockInfoText = null;

    // Removing the listeners stops a later tap from calling onViewClicked on a dialog that has
    // already been unbound.
    textViewCancelView.setOnClickListener(null);
    textViewCancelView = null;
    textViewBlockView.setOnClickListener(null);
    textViewBlockView = null;
  }
}
