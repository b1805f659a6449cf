package com.pelvonex.howzit.utility.record_view;

/**
 * Told when the mic-into-the-bin animation that follows a cancelled recording has finished.
 */
public interface OnBasketAnimationEnd {
    void onAnimationEnd();
}
