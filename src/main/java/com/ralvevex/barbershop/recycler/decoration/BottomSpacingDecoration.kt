/*
 * Adds bottom spacing to the items in the last row of a grid or linear list and clears their top
 * offset.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val spanCount = if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
        } else if (layoutManager is LinearLayoutManager) {
            1
        } else {
            throw IllegalArgumentException("Unsupported layoutManager type: ${layoutManager?.javaClass?.name}")
        }
        // Size of the last row: 7 items in 3 spans leave 1, so only position 6 gets spacing; 6
        // items leave 0, so positions 3 to 5 get it.
        val itemCount = state.itemCount % spanCount
        val lastSpanSize = if (itemCount != 0) itemCount else spanCount
        if (parent.getChildAdapterPosition(view) >= state.itemCount - lastSpanSize) {
            outRect.bottom = spacing
            outRect.top = 0
        }
    }
}
