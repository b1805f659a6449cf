/*
 * Connects GroupFunctionDialog to its layout. The constructor looks up each of the four rows by id
 * under the source view and stores it both in the dialog's field and in a private field here. It
 * then attaches a debouncing click listener that forwards the tap to the dialog's onViewClicked.
 * unbind reverses this: it clears the dialog's fields, removes each listener and drops the stored
 * views. It can run only once, because target is nulled on the first call.
 */
package com.pelvonex.howzit.group_detail.group_operation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class GroupFunctionDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private GroupFunctionDialog target;

    /**
     * Kept apart from the dialog's fields so unbind can still reach the views to remove listeners
     * after those fields are nulled.
     */
    private View textViewMessageMemberView;
    private View textViewViewMemberView;
    private View textViewAddDismissAdminView;
    private View textViewRemoveMemberView;

    public GroupFunctionDialog_ViewBinding(GroupFunctionDialog target) {
        // Searches under the window's decor view, so the dialog's content must already be set; in
        // onCreate, ButterKnife.bind(this) runs after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public GroupFunctionDialog_ViewBinding(final GroupFunctionDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is not in
        // the layout, and castView throws if the found view is not a TextView.
        view = Utils.findRequiredView(source, R.id.textViewMessageMember, "field 'textViewMessageMember' and method 'onViewClicked'");
        target.textViewMessageMember = Utils.castView(view, R.id.textViewMessageMember, "field 'textViewMessageMember'", TextView.class);
        textViewMessageMemberView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap fires one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewViewMember, "field 'textViewViewMember' and method 'onViewClicked'");
        target.textViewViewMember = Utils.castView(view, R.id.textViewViewMember, "field 'textViewViewMember'", TextView.class);
        textViewViewMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewAddDismissAdmin, "field 'textViewAddDismissAdmin' and method 'onViewClicked'");
        target.textViewAddDismissAdmin = Utils.castView(view, R.id.textViewAddDismissAdmin, "field 'textViewAddDismissAdmin'", TextView.class);
        textViewAddDismissAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewRemoveMember, "field 'textViewRemoveMember' and method 'onViewClicked'");
        target.textViewRemoveMember = Utils.castView(view, R.id.textViewRemoveMember, "field 'textViewRemoveMember'", TextView.class);
        textViewRemoveMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        GroupFunctionDialog target = this.target;
        // A second unbind fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewMessageMember = null;
        target.textViewViewMember = null;
        target.textViewAddDismissAdmin = null;
        target.textViewRemoveMember = null;

        // Each anonymous listener captures target, so removing it drops the view's reference back
        // to the dialog.
        textViewMessageMemberView.setOnClickListener(null);
        textViewMessageMemberView = null;
        textViewViewMemberView.setOnClickListener(null);
        textViewViewMemberView = null;
        textViewAddDismissAdminView.setOnClickListener(null);
        textViewAddDismissAdminView = null;
        textViewRemoveMemberView.setOnClickListener(null);
        textViewRemoveMemberView = null;
    }
}
