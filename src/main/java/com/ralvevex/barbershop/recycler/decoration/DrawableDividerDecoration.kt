/*
 * Draws a drawable below each visible child as a horizontal divider across the list's padded
 * width, and a second copy at the child's right edge as a vertical divider. It sets no item
 * offsets, so the dividers only show where the layout already leaves a gap.
 */
package com.ralvevex.barbershop.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DrawableDividerDecoration(context: Context, drawableId: Int) : RecyclerView.ItemDecoration() {

    private val drawable: Drawable = context.resources.getDrawable(drawableId)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)

            val centerLeft = child.right + drawable.intrinsicWidth
            // centerRight equals child.right, so the strip spans from the child's right edge to
            // one drawable width past it.
            val centerRight = centerLeft - drawable.intrinsicWidth
            val centerTop = child.top + params.topMargin
            val centerBottom = child.bottom + params.bottomMargin
            // Vertical divider drawn just to the right of the child
            drawable.setBounds(centerRight, centerTop, centerLeft, centerBottom)
            drawable.draw(canvas)
        }
    }
}
