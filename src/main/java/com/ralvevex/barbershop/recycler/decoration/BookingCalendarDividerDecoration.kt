/*
 * Spaces booking calendar items horizontally using the height of a divider drawable, and draws
 * that drawable as a vertical strip at each visible child's left edge. The first item gets the
 * full size on its left, the last item on its right, and each join gets half from both sides, so
 * outer edges and gaps come out the same width. Without a context or a drawable, no offsets are
 * set and nothing is drawn.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R

class BookingCalendarDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.space_divider_booking_calendar_substance) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                // E.g. an intrinsic height of 16 gives the first item 16 on the left and 8 on the
                // right.
                val drawableSize = drawable?.intrinsicHeight ?: return
                outRect.left = drawableSize
                outRect.right = drawableSize / 2
            }
            parent.adapter?.itemCount?.minus(1) -> {
                val drawableSize = drawable?.intrinsicHeight ?: return
                outRect.left = drawableSize / 2
                outRect.right = drawableSize
            }
            else -> {
                val drawableSize = drawable?.intrinsicHeight ?: return
                outRect.left = drawableSize / 2
                outRect.right = drawableSize / 2
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val start = child.left + params.leftMargin
            val end = start + (drawable?.intrinsicHeight ?: 0)
            drawable?.setBounds(start, top, end, bottom)
            drawable?.draw(canvas)
        }
    }
}
