/*
 * Connects RecentChatSearchFragment's bound fields and click method to the views of an inflated
 * layout. The constructor looks up each required view by ID and assigns it to the fragment's
 * fields. It routes clicks on the cancel and back views to onViewClicked through a
 * DebouncingOnClickListener. unbind reverses this by nulling those fields and removing both
 * listeners, and the fragment calls it from onDestroyView.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.recent_chat_search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonex.howzit.R;

public class RecentChatSearchFragment_ViewBinding implements Unbinder {
    private RecentChatSearchFragment target;

    /**
     * These views are kept so that unbind can remove their click listeners.
     */
    private View imageViewCancelView;
    private View imageViewBackButtonView;

    public RecentChatSearchFragment_ViewBinding(final RecentChatSearchFragment target, View source) {
        this.target = target;

        View view;
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageViewCancel, "field 'imageViewCancel' and method 'onViewClicked'");
        target.imageViewCancel = Utils.castView(view, R.id.imageViewCancel, "field 'imageViewCancel'", ImageView.class);
        imageViewCancelView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewRecentChatSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecentChatSearch, "field 'recyclerViewRecentChatSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imageViewBackButton, "method 'onViewClicked'");
        imageViewBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecentChatSearchFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextSearch = null;
        target.imageViewCancel = null;
        target.recyclerViewRecentChatSearch = null;

        imageViewCancelView.setOnClickListener(null);
        imageViewCancelView = null;
        imageViewBackButtonView.setOnClickListener(null);
        imageViewBackButtonView = null;
    }
}
