/*
 * Positions a HeaderView inside a CoordinatorLayout according to how far its AppBarLayout has
 * scrolled. The coordinator binds the header to the app bar through layoutDependsOn and then calls
 * onDependentViewChanged whenever the app bar moves. That method fills the cached dimensions,
 * derives the collapsed fraction, and uses it to set the vertical offset, the margins and the text
 * size. The hidden flag carries over between calls, so visibility is only written when the
 * collapse state changes.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile.blueberry

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.ralvevex.app14412.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class HeaderBehaviour(
    private val context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<HeaderView>(context, attrs) {

    /**
     * Pixel values read from resources on first use. Zero means not loaded yet, so loadDimensions
     * fills each one lazily.
     */
    private var startMarginLeft: Int = 0
    private var endMarginLeft: Int = 0
    private var startMarginBottom: Int = 0
    private var endMarginRight: Int = 0

    private var startTextSize: Float = 0f
    private var endTextSize: Float = 0f

    private var hidden: Boolean = false

    /**
     * Linear interpolation: a t of 0 gives a, a t of 1 gives b, and 0.5 gives the midpoint.
     */
    private fun lerp(a: Float, b: Float, t: Float): Float {
        return a + t * (b - a)
    }

    private fun loadDimensions() {
        if (startMarginLeft == 0) {
            startMarginLeft = context.resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_left)
        }
        if (endMarginLeft == 0) {
            endMarginLeft = context.resources.getDimensionPixelOffset(R.dimen.header_view_end_margin_left)
        }
        if (startMarginBottom == 0) {
            startMarginBottom = context.resources.getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom)
        }
        if (endMarginRight == 0) {
            endMarginRight = context.resources.getDimensionPixelOffset(R.dimen.header_view_end_margin_right)
        }
        if (startTextSize == 0f) {
            endTextSize = context.resources.getDimensionPixelSize(R.dimen.header_view_end_text_size).toFloat()
        }
        if (startTextSize == 0f) {
            startTextSize = context.resources.getDimensionPixelSize(R.dimen.header_view_start_text_size).toFloat()
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    // Moves the header along with the app bar; past half of the scroll range it widens its margins and resizes its text.
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: HeaderView, dependency: View): Boolean {
        loadDimensions()

        val dependencyAppBarLayout = dependency as AppBarLayout

        val scrollRange = dependencyAppBarLayout.totalScrollRange
        // This is the fraction collapsed. The app bar's y runs from 0 down to minus the scroll
        // range, so with a range of 400 and a y of -300 it is 0.75.
        val percentage = abs(dependencyAppBarLayout.y) / scrollRange

        // At fraction 0 the header's top sits its own height plus startMarginBottom above the app
        // bar's bottom edge. At fraction 1 the bottom margin drops out, and the header is raised
        // by its height plus half the gap between the action bar height and its height.
        val offsetY = (dependencyAppBarLayout.height
                + dependencyAppBarLayout.y
                - child.height
                - ((getActionBarSize(context) - child.height) * percentage / 2)
                - startMarginBottom * (1f - percentage))

        val layoutParams: CoordinatorLayout.LayoutParams = child.layoutParams as CoordinatorLayout.LayoutParams

        val absDependencyY = abs(dependencyAppBarLayout.y)
        val halfRange = scrollRange / 2
        if (absDependencyY >= halfRange) {
            // Delta runs from 0 at half the range to 1 at full collapse. With a range of 400 and a
            // y of -300, halfRange is 200 and delta is 0.5, so the margins gain half their end
            // values and the text size sits midway.
            val delta = (abs(dependencyAppBarLayout.y) - halfRange) / abs(halfRange)
            layoutParams.leftMargin = (endMarginLeft * delta).toInt() + startMarginLeft
            layoutParams.rightMargin = (endMarginRight * delta).toInt() + startMarginLeft
            child.setTextSize(lerp(startTextSize, endTextSize, delta))
        } else {
            layoutParams.leftMargin = startMarginLeft
            layoutParams.rightMargin = startMarginLeft
            child.setTextSize(startTextSize)
        }
        child.layoutParams = layoutParams

        child.y = offsetY
        // The header is hidden only once fully collapsed, and it is shown again as soon as the app
        // bar opens even slightly.
        if (hidden && percentage < 1) {
            child.visibility = View.VISIBLE
            hidden = false
        } else if (!hidden && percentage == 1.0f) {
            child.visibility = View.GONE
            hidden = true
        }
        // Returning true tells CoordinatorLayout that the child's position or size was changed.
        return true
    }

    companion object {
        /**
         * Resolves the theme's actionBarSize attribute to pixels, falling back to 0 when the theme
         * does not define it.
         */
        fun getActionBarSize(context: Context): Int {
            val actionBarSize: Int
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
            } else {
                actionBarSize = 0
            }
            return actionBarSize
        }
    }

}
