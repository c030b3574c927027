package com.bribetro.hurricanecleanup.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: rowSpacingPx between rows, columnSpacingPx between
 * columns, none on the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int rowSpacingPx;
    private int columnSpacingPx;

    public GridSpaceItemDecoration(int spanCount, int rowSpacingPx, int columnSpacingPx) {
        this.spanCount = spanCount;
        this.rowSpacingPx = rowSpacingPx;
        this.columnSpacingPx = columnSpacingPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell takes its share of the column gaps, so all cells keep the same width.
        outRect.left = column * columnSpacingPx / spanCount;
        outRect.right = columnSpacingPx - (column + 1) * columnSpacingPx / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacingPx;
        }
    }
}
