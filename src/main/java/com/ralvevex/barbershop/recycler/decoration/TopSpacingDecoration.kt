/*
 * Adds top spacing to the items in the first row of a grid or linear list and clears their bottom
 * offset.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TopSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A linear list counts as one span, so only position 0 gets spacing; a 3-span grid spaces
        // positions 0 to 2; any other layout manager throws.
        val spanCount = when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is LinearLayoutManager -> 1
            else -> {
                throw IllegalArgumentException("Unsupported layoutManager type: ${layoutManager?.javaClass!!.getName()}")
            }
        }
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.bottom = 0
            outRect.top = spacing
        }
    }
}
