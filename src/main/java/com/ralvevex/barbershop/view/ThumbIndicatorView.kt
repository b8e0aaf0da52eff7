/*
 * Moves a single thumb image sideways inside a frame so it follows a pager, acting as a navigator
 * for the MagicIndicator library. Pager scroll and selection callbacks store the page index and
 * the fraction scrolled, and updatePosition turns them into the thumb's start margin. itemsCount
 * must be set before callbacks arrive, because updatePosition does nothing while it is zero.
 */
package com.ralvevex.barbershop.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

class ThumbIndicatorView(context: Context, thumb: Drawable) : FrameLayout(context), IPagerNavigator {

    private val thumbView: ImageView = ImageView(context).also {
        it.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP)
        it.setImageDrawable(thumb)
        addView(it)
    }

    var itemsCount: Int = 0

    var position: Int = 0
    private var positionOffset: Float = 0F

    /**
     * Distance the thumb moves per page is the free width split over the gaps between pages. For
     * example, width 300, thumb 60 and 5 items give a step of 60.
     */
    private val stepWidth: Float
        get() = (width - thumbView.width) / (itemsCount - 1).toFloat()

    fun updatePosition() {

        if (itemsCount == 0) return

        // On the last page the offset is capped at zero, so the thumb never slides past the right
        // edge.
        if (position == itemsCount - 1) {
            positionOffset = minOf(positionOffset, 0F)
        }

        (thumbView.layoutParams as LayoutParams).apply {
            // Example: with a step of 60, position 2 and offset 0.5 give a margin of 150, and
            // reassigning layoutParams applies the change.
            marginStart = (stepWidth * position + stepWidth * positionOffset).toInt()
            thumbView.layoutParams = this
        }

    }

    override fun onAttachToMagicIndicator() = Unit

    override fun onDetachFromMagicIndicator() = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        this.positionOffset = positionOffset
        updatePosition()
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        this.positionOffset = 0F
        updatePosition()
    }


}
