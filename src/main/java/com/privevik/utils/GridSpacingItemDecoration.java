/*
 * Sets per-item offsets in a grid RecyclerView so that columns are separated by a given pixel
 * spacing, optionally with outer edges and a doubled top margin on the first row. getItemOffsets
 * derives the column from the adapter position and splits the spacing between the right side of
 * one item and the left side of the next.
 */
package com.privevik.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int ITEM_BOOK_MULTIPLE = 1;
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final boolean marginTopExtra;
    private final int itemType;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean marginTopExtra, int itemType) {
        this.spanCount = spanCount;
        this.spacing = spacing; // spacing = value (px)
        this.includeEdge = includeEdge;
        this.marginTopExtra = marginTopExtra;
        this.itemType = itemType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30, so each gap and both outer edges total 30 px; integer division can drop a
            // pixel when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only first-row items get a top offset here, doubled when marginTopExtra is set;
            // later rows get a bottom offset only for itemType 1.
            if (position < spanCount) { // top edge
                if (marginTopExtra) {
                    outRect.top = spacing + spacing;
                } else {
                    outRect.top = spacing;
                }
            }

            if (itemType == ITEM_BOOK_MULTIPLE) {
                outRect.bottom = spacing* 1; // item bottom
            }

        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0, so only the inner gaps
            // are 30 px; rows after the first get the spacing on top.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing ; // item top
            }
        }
    }
}
