/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id, stores it
 * in the fragment's package-visible field, and sets click listeners that call onViewClicked or
 * onRecentChatViewClicked. unbind reverses all of this by nulling the fields and removing the
 * listeners, and it may run only once per binding. ButterKnife.bind in onCreateView creates the
 * binding, and onDestroyView calls unbind.
 */
package com.pelvonex.howzit.home.home_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelvonex.howzit.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which makes a second unbind throw.
     */
    private HomeFragment target;

    /**
     * View references are kept for the five clickable views only, so that unbind can detach their
     * listeners.
     */
    private View imageViewSearchButtonView;

    private View imageViewSideMenuView;

    private View imageViewBackOperationView;

    private View imageViewMuteOperationView;

    private View imageViewDeleteOperationView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method, if the
        // layout lacks the id. A missing view therefore fails at bind time rather than later as a
        // null field.
        view = Utils.findRequiredView(source, R.id.imageViewSearchButton, "field 'imageViewSearchButton' and method 'onViewClicked'");
        // castView checks the view's class and throws IllegalStateException with this description
        // if it differs from ImageView.
        target.imageViewSearchButton = Utils.castView(view, R.id.imageViewSearchButton, "field 'imageViewSearchButton'", ImageView.class);
        imageViewSearchButtonView = view;
        // The debouncing listener blocks a further click on any debounced view until the main
        // thread has handled the current one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewSideMenu, "field 'imageViewSideMenu' and method 'onViewClicked'");
        target.imageViewSideMenu = Utils.castView(view, R.id.imageViewSideMenu, "field 'imageViewSideMenu'", ImageView.class);
        imageViewSideMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which does the lookup and type
        // check in one step and fails the same way.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.relativeLayoutMainHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMainHeader, "field 'relativeLayoutMainHeader'", RelativeLayout.class);
        // The element behind this id must be a LinearLayout to match the field's declared type, or
        // binding throws.
        target.relativeLayoutDeleteChat = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDeleteChat, "field 'relativeLayoutDeleteChat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imageViewBackOperation, "field 'imageViewBackOperation' and method 'onRecentChatViewClicked'");
        target.imageViewBackOperation = Utils.castView(view, R.id.imageViewBackOperation, "field 'imageViewBackOperation'", ImageView.class);
        imageViewBackOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecentChatViewClicked(p0);
            }
        });
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageViewMuteOperation, "field 'imageViewMuteOperation' and method 'onRecentChatViewClicked'");
        target.imageViewMuteOperation = Utils.castView(view, R.id.imageViewMuteOperation, "field 'imageViewMuteOperation'", ImageView.class);
        imageViewMuteOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecentChatViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewDeleteOperation, "field 'imageViewDeleteOperation' and method 'onRecentChatViewClicked'");
        target.imageViewDeleteOperation = Utils.castView(view, R.id.imageViewDeleteOperation, "field 'imageViewDeleteOperation'", ImageView.class);
        imageViewDeleteOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecentChatViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // target is read and cleared first, so a repeated call fails at once instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewSearchButton = null;
        target.imageViewSideMenu = null;
        target.tabLayout = null;
        target.relativeLayoutMainHeader = null;
        target.relativeLayoutDeleteChat = null;
        target.imageViewBackOperation = null;
        target.textViewCount = null;
        target.imageViewMuteOperation = null;
        target.imageViewDeleteOperation = null;

        // The listeners are removed so these views no longer reach the fragment through the
        // anonymous listeners that captured target.
        imageViewSearchButtonView.setOnClickListener(null);
        imageViewSearchButtonView = null;
        imageViewSideMenuView.setOnClickListener(null);
        imageViewSideMenuView = null;
        imageViewBackOperationView.setOnClickListener(null);
        imageViewBackOperationView = null;
        imageViewMuteOperationView.setOnClickListener(null);
        imageViewMuteOperationView = null;
        imageViewDeleteOperationView.setOnClickListener(null);
        imageViewDeleteOperationView = null;
    }
}
