/*
 * Adds horizontal spacing around RecyclerView items. The first item gets the start margin on its
 * left, the last item gets the end margin on its right, and each gap between neighbours is shared
 * as two halves of the middle margin.
 */
package com.bribetro.hurricanecleanup.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private int startMarginPx;
    private int middleMarginPx;
    private int endMarginPx;

    public HorizontalItemDecoration(int startMarginPx, int endMarginPx, int middleMarginPx) {
        this.startMarginPx = startMarginPx;
        this.endMarginPx = endMarginPx;
        this.middleMarginPx = middleMarginPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This is the last adapter index, not a count. With a single item, position 0 takes the
        // first branch, so the end margin is never applied. Halving an odd middle margin drops a
        // pixel: 5 becomes 2 + 2.
        int itemCount = parent.getAdapter().getItemCount() - 1;
        if (position == 0) {
            outRect.left = startMarginPx;
            outRect.right = middleMarginPx / 2;
        } else if (position == itemCount) {
            outRect.left = middleMarginPx / 2;
            outRect.right = endMarginPx;
        } else {
            outRect.left = middleMarginPx / 2;
            outRect.right = middleMarginPx / 2;
        }
    }
}
