/*
 * Spaces feed items vertically using the height of a divider drawable, and paints that drawable as
 * a full-width band below each visible child. The first item gets the full size above it, the last
 * item the full size below, and each join gets half from both sides, so edges and gaps match.
 * Without a context or a drawable, offsets stay at zero and nothing is drawn.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R

class FeedDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.space_divider_feed) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                val drawableSize = drawable?.intrinsicHeight ?: return
                outRect.top = drawableSize
                outRect.bottom = drawableSize / 2
            }
            parent.adapter?.itemCount?.minus(1) -> {
                val drawableSize = drawable?.intrinsicHeight ?: return
                outRect.top = drawableSize / 2
                outRect.bottom = drawableSize
            }
            else -> {
                val drawableSize = drawable?.intrinsicHeight ?: return
                outRect.top = drawableSize / 2
                outRect.bottom = drawableSize / 2
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The band fills the gap set in getItemOffsets: with a 16 px drawable it covers the 8
            // px below this child plus the 8 px above the next.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (drawable?.intrinsicHeight ?: 0)

            drawable?.setBounds(left, top, right, bottom)
            drawable?.draw(canvas)
        }
    }
}
