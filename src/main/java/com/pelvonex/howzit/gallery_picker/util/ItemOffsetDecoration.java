/*
 * Gives every RecyclerView item the same spacing on all four sides. Neighbouring items therefore
 * end up twice the offset apart.
 */
package com.pelvonex.howzit.gallery_picker.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mItemOffset;


    public ItemOffsetDecoration(int itemOffset) {
        this.mItemOffset = itemOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
