/*
 * Measures and draws a horizontal row of filled circles, one per item of the attached RecyclerView
 * adapter, or of a ViewPager adapter when no RecyclerView is set. The dot at selectedPosition is
 * painted with activePaint. Dot size, spacing and the minimum slot count start from defaults and
 * are then read from XML attributes in the constructor. selectPage and reset change the selection,
 * while selectPage, reset and the ViewPager callbacks also keep pendingPosition and
 * previousPosition, mirrored when reversed in right-to-left layouts. With nothing attached the
 * item count is 0 and no dots are drawn.
 */
package com.ralvevex.barbershop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.Styleable
import com.ralvevex.barbershop.util.dpToPx

/**
 * Dot indicator for a ViewPager or RecyclerView: one dot per item,
 * the selected one drawn with the active color.
 */
class IndefinitePagerIndicator : View, ViewPager.OnPageChangeListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        dotRadius = resources.dpToPx(3f)
        dotSpacing = resources.dpToPx(7f)
        // Without attrs, reversed stays true. With attrs it is read with default false, so an
        // XML-inflated indicator is unreversed unless it sets the attribute.
        reversed = true
        inactiveColor = ContextCompat.getColor(context, R.color.text_feed_blue_grey)
        activeColor = ContextCompat.getColor(context, R.color.pager_selected_indicator_default)
        if (attrs != null) {
            var ta = getContext().getTheme()
                    .obtainStyledAttributes(attrs, Styleable.IndefinitePagerIndicator, 0, 0)
            // indices into the IndefinitePagerIndicator styleable
            dotCount = ta.getInteger(1, 4)
            ta.getInt(4, 1)
            // Each dimension and color falls back to the default set above when its attribute is
            // absent.
            dotRadius = ta.getDimensionPixelSize(2,
                    dotRadius)
            inactiveColor = ta.getColor(0,
                    inactiveColor)
            activeColor = ta.getColor(5,
                    activeColor)
            dotSpacing = ta.getDimensionPixelSize(3,
                    dotSpacing)
            reversed = ta.getBoolean(7, false)
            // recycle() returns the TypedArray to the framework, so it must not be read after
            // this.
            ta.recycle()
        }

        // The paint colors are copied once here from the final color values, so later changes to
        // activeColor or inactiveColor would not reach drawing.
        activePaint.style = Paint.Style.FILL
        activePaint.color = activeColor
        inactivePaint.style = Paint.Style.FILL
        inactivePaint.color = inactiveColor
    }

    fun reset() {
        // Selection returns to the first dot, and all three position fields become 0.
        pendingPosition = 0
        previousPosition = pendingPosition
        selectedPosition = 0
        // new items may need another width
        requestLayout()
        invalidate()
    }

    fun selectPage(position: Int) {
        val viewPositionHandler = { view: View? ->
            val adapterPosition = recyclerView?.findContainingViewHolder(view!!)?.adapterPosition!!
            pendingPosition = if (isRtl()) reversePosition(adapterPosition) else adapterPosition
        }

        // In reversed right-to-left mode the pending index is mirrored: with 5 items, position 1
        // becomes 5 - 1 - 1 = 3. selectedPosition keeps the unmirrored 1, so onDraw highlights the
        // second dot from the left.
        val positionHandler = { position: Int ->
            if (reversed && isRtl()) {
                pendingPosition =  reversePosition(position)
            } else {
                pendingPosition = position
            }
        }

        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        positionHandler(position)
        // previousPosition moves only when the selection actually changes; selecting the same page
        // again just redraws.
        if (selectedPosition != position) {
            previousPosition = pendingPosition
            selectedPosition = position
        }

        invalidate()
    }

    fun attachRecyclerView(recyclerView: RecyclerView?) {
        // Stops ViewPager callbacks before switching to the RecyclerView; passing null leaves
        // nothing attached and the item count at 0.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = null

        this.recyclerView = recyclerView
    }

    private fun isRtl(): Boolean {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    private fun reversePosition(position: Int): Int {
        // Mirrors an index: with 5 items, 0 becomes 4 and 2 stays 2. With no items the result is
        // -1.
        return getPagerItemCount() - position - 1
    }

    private var reversed = false

    private var dotSpacing: Int = 0
    private var dotRadius: Int = 0

    // A dot for each item, and room for at least dotCount, separated by dotSpacing
    private fun getCalculatedWidth(): Int {
        // With dotRadius 6, dotSpacing 14 and dotCount 4, six items give 5 * 26 + 12 = 142 px. Two
        // items still reserve four slots: 3 * 26 + 12 = 90 px.
        return (maxOf(dotCount, getPagerItemCount()) - 1) * (dotSpacing + 2 * dotRadius) + 2 * dotRadius
    }

    private fun getDotYCoordinate(): Int {
        // Dots are centered one radius down, matching the 2 * dotRadius height from onMeasure, so
        // each circle touches the top and bottom edges.
        return dotRadius
    }

    private fun getPagerItemCount(): Int {
        // The RecyclerView wins when both are set, and a RecyclerView without an adapter counts as
        // 0 items. The ViewPager branch requires its adapter to be set.
        recyclerView?.let {
            return it.adapter?.itemCount ?: 0
        }
        viewPager?.let {
            return it.adapter?.count!!
        }
        return 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The first center sits one radius in, so the leftmost dot touches the left edge. Each
        // step of dotSpacing + 2 * dotRadius matches the width formula, so n dots end exactly at
        // getCalculatedWidth() when n >= dotCount.
        var currentPosition = dotRadius.toFloat()
        (0 until getPagerItemCount()).forEach {
            val rectOrCircleCenterXPos = currentPosition
            val radius: Float
            val paint: Paint
            // The selected dot and the others differ only in paint; all use dotRadius.
            if (it == selectedPosition) {
                radius = dotRadius.toFloat()
                paint = activePaint
            } else {
                radius = dotRadius.toFloat()
                paint = inactivePaint
            }

            canvas.drawCircle(
                    rectOrCircleCenterXPos,
                    getDotYCoordinate().toFloat(),
                    radius,
                    paint
            )
            currentPosition += (dotSpacing + 2 * dotRadius).toFloat()
        }
    }

    /**
     * Styles and colors are assigned in the constructor after the attributes are read.
     */
    private val activePaint = Paint()
    private val inactivePaint = Paint()
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    /**
     * Minimum number of dot slots the width reserves: 4 unless the XML attribute sets it.
     */
    private var dotCount: Int = 4

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is exactly one dot diameter.
        setMeasuredDimension(getCalculatedWidth(), 2 * dotRadius)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Scrolling records the current page as pendingPosition, mirrored as in selectPage, and
        // redraws. Neither this callback nor onPageSelected touches selectedPosition, which is the
        // only position onDraw reads.
        if (reversed && isRtl()) {
            pendingPosition = reversePosition(position)
        } else {
            pendingPosition = position
        }

        invalidate()
    }

    override fun onPageSelected(position: Int) {
        // pendingPosition takes the previously selected page and previousPosition takes the new
        // one. Selecting page 2 and then page 3 leaves pending at 2 and previous at 3.
        pendingPosition = previousPosition
        if (reversed && isRtl()) {
            previousPosition = reversePosition(position)
        } else {
            previousPosition = position
        }

        invalidate()
    }

    private var viewPager : ViewPager? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Written by selectPage, reset and the ViewPager callbacks; onDraw reads neither of these two
     * fields.
     */
    private var previousPosition = 0
    private var pendingPosition = 0

    /**
     * Kept per instance, so each indicator tracks its own selection.
     */
    private var selectedPosition = 0
}
