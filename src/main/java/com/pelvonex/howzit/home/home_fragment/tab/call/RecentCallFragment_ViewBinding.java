/*
 * Binds three views of the recent-call fragment's layout into its fields by id and later clears
 * them. The constructor finds each view in source and casts it to the field's type; unbind nulls
 * the same fields.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;

public class RecentCallFragment_ViewBinding implements Unbinder {
  private RecentCallFragment target;

  public RecentCallFragment_ViewBinding(RecentCallFragment target, View source) {
    this.target = target;

    target.recylerViewRecentCall = Utils.findRequiredViewAsType(source, R.id.recylerViewRecentCall, "field 'recylerViewRecentCall'", RecyclerView.class);
    target.textViewNoCallRecord = Utils.findRequiredViewAsType(source, R.id.textViewNoCallRecord, "field 'textViewNoCallRecord'", TextView.class);
    target.fabAddCall = Utils.findRequiredViewAsType(source, R.id.fabAddCall, "field 'fabAddCall'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RecentCallFragment target = this.target;
    // A binding can be cleared only once: target is nulled just below, so a second unbind reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerViewRecentCall = null;
    target.textViewNoCallRecord = null;
    target.fabAddCall = null;
  }
}
