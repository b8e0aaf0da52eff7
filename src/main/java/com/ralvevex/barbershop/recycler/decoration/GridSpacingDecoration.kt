/*
 * Sets grid item spacing for a fixed span count: edgeSpacing above the first row and below the
 * last, spacing between rows, and sideSpacing on the outer sides of the first and last columns.
 * Horizontal insets between columns are split using originSpacingWidth, the width each column
 * loses to spacing. The firstColumn field carries state from one call to the next, so
 * middle-column results depend on the order in which items are measured.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val sideSpacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    private var firstColumn: Boolean = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // E.g. width 1000, spacing 20 and 3 spans give 1000 - 40 = 960, an item width of 320, and
        // an originSpacingWidth of 333 - 320 = 13.
        val totalSpacingWidth = parent.width - spacing.toFloat() * (spanCount - 1)
        val originItemWidth = totalSpacingWidth / spanCount
        // Difference between a plain column share and the item width left after spacing
        val originSpacingWidth = parent.width / spanCount - originItemWidth.toInt()
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        if (layoutParams.viewLayoutPosition < spanCount) {
            outRect.top = edgeSpacing
        } else {
            outRect.top = spacing
        }
        if (layoutParams.viewLayoutPosition % spanCount == 0) {
            outRect.left = sideSpacing
            outRect.right = originSpacingWidth
            firstColumn = true
        } else if ((layoutParams.viewLayoutPosition + 1) % spanCount == 0) {
            firstColumn = false
            outRect.right = sideSpacing
            outRect.left = originSpacingWidth
        } else {
            if (firstColumn) {
                outRect.left = spacing - originSpacingWidth
                firstColumn = false
                if ((layoutParams.viewLayoutPosition + 2) % spanCount == 0) {
                    outRect.right = spacing - originSpacingWidth
                } else {
                    outRect.right = spacing / 2
                }
            } else {
                firstColumn = false
                if ((layoutParams.viewLayoutPosition + 2) % spanCount == 0) {
                    outRect.left = spacing / 2
                    outRect.right = spacing - originSpacingWidth
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Assumes an adapter is attached; the !! throws otherwise.
        val itemCount = parent.adapter!!.itemCount
        // Every adapter position in the last row gets edgeSpacing at the bottom.
        val lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount
        if (childAdapterPosition >= lastRowStart) {
            outRect.bottom = edgeSpacing
        } else {
            outRect.bottom = 0
        }
    }
}
