/*
 * Static helpers that animate a view's scale or visibility, and skip the work when the view is
 * already in the requested state.
 */
package com.pelvonex.howzit.gallery_picker.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationHelper {
    /**
     * The animation uses the platform's short animation duration. A scale of 1 returns the view to
     * its normal size.
     */
    public static void scaleView(View v, float endScale) {
        if (v.getScaleX() != endScale || v.getScaleY() != endScale) {
            long animTime = v.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
            v.animate().scaleX(endScale).scaleY(endScale).setDuration(animTime).start();
        }
    }

    public static void animate(Context context, View view, int animation, int visibility, Animation.AnimationListener listener) {
        if (view.getVisibility() != visibility) {
            Animation a = AnimationUtils.loadAnimation(context, animation);
            a.setAnimationListener(listener);
            view.startAnimation(a);
            // Visibility is set right away rather than in the listener. A repeated call made while
            // the animation is still running then sees the target state and does nothing.
            view.setVisibility(visibility);
        }
    }
}
