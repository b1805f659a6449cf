/*
 * Connects GroupNameEditFragment to its inflated view. The icon is only looked up and assigned to
 * its field. The text field, Cancel and OK are assigned and each gets a debouncing click listener
 * that forwards to onViewClicked. The back button gets a listener only, because the fragment has
 * no field for it. unbind nulls the four fragment fields and removes the four listeners once; a
 * second call throws IllegalStateException.
 */
package com.pelvonex.howzit.group_detail.group_rename;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class GroupNameEditFragment_ViewBinding implements Unbinder {
    /**
     * Nulled on the first unbind so a second call is rejected.
     */
    private GroupNameEditFragment target;

    /**
     * Private copies of the views with listeners, kept so unbind can remove those listeners.
     */
    private View editTextEditSubjectView;
    private View textViewCancelView;
    private View textViewOkView;
    private View imageViewBackButtonView;

    /**
     * The fragment supplies its own inflated root, as in ButterKnife.bind(this, view) inside
     * onCreateView.
     */
    public GroupNameEditFragment_ViewBinding(final GroupNameEditFragment target, View source) {
        this.target = target;

        View view;
        // No listener is attached here, because the fragment's OnClick ids leave out the icon;
        // this call both finds and casts the view.
        target.imageViewUserICon = Utils.findRequiredViewAsType(source, R.id.imageViewUserICon, "field 'imageViewUserICon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.editTextEditSubject, "field 'editTextEditSubject' and method 'onViewClicked'");
        target.editTextEditSubject = Utils.castView(view, R.id.editTextEditSubject, "field 'editTextEditSubject'", EmojiconEditText.class);
        editTextEditSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewCancel, "field 'textViewCancel' and method 'onViewClicked'");
        target.textViewCancel = Utils.castView(view, R.id.textViewCancel, "field 'textViewCancel'", TextView.class);
        textViewCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewOk, "field 'textViewOk' and method 'onViewClicked'");
        target.textViewOk = Utils.castView(view, R.id.textViewOk, "field 'textViewOk'", TextView.class);
        textViewOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The description names only the method, because no field is bound to this id.
        view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
        imageViewBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        GroupNameEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even a partly failed unbind cannot be repeated.
        this.target = null;

        target.imageViewUserICon = null;
        target.editTextEditSubject = null;
        target.textViewCancel = null;
        target.textViewOk = null;

        // The icon is absent here because it never received a listener.
        editTextEditSubjectView.setOnClickListener(null);
        editTextEditSubjectView = null;
        textViewCancelView.setOnClickListener(null);
        textViewCancelView = null;
        textViewOkView.setOnClickListener(null);
        textViewOkView = null;
        imageViewBackButtonView.setOnClickListener(null);
        imageViewBackButtonView = null;
    }
}
