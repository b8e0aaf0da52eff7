/*
 * Spaces attachment items using the height of a divider drawable, and paints that drawable as a
 * vertical strip at each visible child's left edge. Every item gets full-size top and bottom
 * offsets and half-size gaps toward its neighbours, and the outer side of the first and last items
 * stays at zero.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R

class AttachmentDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val drawable = ContextCompat.getDrawable(context, R.drawable.space_divider_attachment)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without the drawable, no offsets are set at all.
        val drawableSize = drawable?.intrinsicHeight ?: return
        outRect.top = drawableSize
        outRect.bottom = drawableSize
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.right = drawableSize / 2
            }
            // Compares the position with itemCount - 1, so a 3-item list takes this branch at
            // position 2; with no adapter the value is null and the branch never matches.
            parent.adapter?.itemCount?.minus(1) -> {
                outRect.left = drawableSize / 2
            }
            else -> {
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
