/*
 * Connects GroupNameEditDialog to its layout. The constructor finds the icon, the text field,
 * Cancel and OK by id, casts each to its field type and stores it in the dialog and in a private
 * field here. Each one gets a debouncing click listener that forwards to the dialog's
 * onViewClicked. unbind nulls the dialog's four fields, removes the four listeners and drops the
 * stored views. It works once and then throws IllegalStateException.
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

public class GroupNameEditDialog_ViewBinding implements Unbinder {
    /**
     * Nulled on the first unbind, so a repeated call is detected.
     */
    private GroupNameEditDialog target;

    private View imageViewUserIConView;
    /**
     * These private copies let unbind reach the views after the dialog's own fields have been
     * cleared.
     */
    private View editTextEditSubjectView;
    private View textViewCancelView;
    private View textViewOkView;

    public GroupNameEditDialog_ViewBinding(GroupNameEditDialog target) {
        // Searches under the window's decor view, which holds the layout only after
        // setContentView, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public GroupNameEditDialog_ViewBinding(final GroupNameEditDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if the layout lacks the id; castView
        // also throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imageViewUserICon, "field 'imageViewUserICon' and method 'onViewClicked'");
        target.imageViewUserICon = Utils.castView(view, R.id.imageViewUserICon, "field 'imageViewUserICon'", ImageView.class);
        imageViewUserIConView = view;
        // Debounced: a second click arriving before the first is handled is ignored, so one tap on
        // OK sends the title once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextEditSubject, "field 'editTextEditSubject' and method 'onViewClicked'");
        // The cast target is the emoji library's EditText subclass, so the layout must declare
        // that widget for this id.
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
    }


    @Override
    public void unbind() {
        GroupNameEditDialog target = this.target;
        // Guards against a second unbind, which would otherwise dereference nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewUserICon = null;
        target.editTextEditSubject = null;
        target.textViewCancel = null;
        target.textViewOk = null;

        // Removing each listener breaks the view-to-dialog reference held by the anonymous
        // listener.
        imageViewUserIConView.setOnClickListener(null);
        imageViewUserIConView = null;
        editTextEditSubjectView.setOnClickListener(null);
        editTextEditSubjectView = null;
        textViewCancelView.setOnClickListener(null);
        textViewCancelView = null;
        textViewOkView.setOnClickListener(null);
        textViewOkView = null;
    }
}
