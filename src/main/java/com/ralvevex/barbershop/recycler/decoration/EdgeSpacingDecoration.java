/*
 * Adds spacing on the left of the first adapter item and on the right of the last one, and leaves
 * the offsets of all other items unchanged.
 */
package com.ralvevex.barbershop.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    
    private final int edgeSpacing;
    
    public EdgeSpacingDecoration(final int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }
    
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // For the first item, spacing goes on the left and the right offset is zeroed.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = this.edgeSpacing;
            outRect.right = 0;
        }
        // For the last item, spacing goes on the right, and the left offset is zeroed unless it is
        // also the first item, so a single item gets spacing on both sides.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = this.edgeSpacing;
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = 0;
            }
        }
    }
}
