/*
 * Hides a floating action button while a vertical nested scroll moves content, and shows it again
 * when that scroll ends. The coordinator first calls onStartNestedScroll. Only when that returns
 * true do the other two callbacks reach this behavior.
 */
package com.pelvonex.howzit.gallery_picker.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabBehavior extends FloatingActionButton.Behavior {
    public FabBehavior() {
    }

    /**
     * The coordinator needs this constructor when the behavior is named in layout XML.
     */
    public FabBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Also accepts any vertical nested scroll whose target is a RecyclerView, on top of what
        // the base behavior accepts.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes)
                || ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && target instanceof RecyclerView);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only distance the target actually scrolled counts. Dragging past the end of the list is
        // unconsumed, so it leaves the button alone.
        if (Math.abs(dyConsumed) > 0) {
            if (child.getVisibility() == View.VISIBLE) {
                child.hide();
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // This runs after every nested scroll ends, even one that hid nothing.
        child.show();
    }

}
