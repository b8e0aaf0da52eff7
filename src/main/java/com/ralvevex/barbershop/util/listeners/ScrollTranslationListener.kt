/*
 * Scroll listener for a RecyclerView that moves an optional top and bottom view with translationY
 * so they track the list's scroll position, and runs a callback when the first or last item
 * becomes fully visible. Conditions gate both showing a view and firing its callback; missing
 * conditions count as true and missing callbacks do nothing. The Builder sets the bottom-side
 * options, and build rejects a listener with no view at all.
 */
package com.ralvevex.barbershop.util.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollTranslationListener private constructor(
        private val topView: View?,
        private val bottomView: View?,
        topCondition: (() -> Boolean)?,
        bottomCondition: (() -> Boolean)?,
        onTopReached: (() -> Unit)?,
        onBottomReached: (() -> Unit)?
) : RecyclerView.OnScrollListener() {
    companion object {
        private val ALWAYS_TRUE: () -> Boolean = { true }
        private val NO_OP: () -> Unit = { }
    }

    /**
     * Null options are swapped for shared defaults here so onScrolled can call them without null
     * checks.
     */
    private val topCondition: () -> Boolean = topCondition ?: ALWAYS_TRUE
    private val bottomCondition: () -> Boolean = bottomCondition ?: ALWAYS_TRUE
    private val onTopReached: () -> Unit = onTopReached ?: NO_OP
    private val onBottomReached: () -> Unit = onBottomReached ?: NO_OP
    /**
     * Cached on the first onScrolled call; any other layout manager type makes that call throw.
     */
    private var layoutManager: LinearLayoutManager? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Throws if no adapter is attached when scrolling begins.
        val itemsCount = recyclerView.adapter!!.itemCount
        if (layoutManager == null) {
            if (recyclerView.layoutManager is LinearLayoutManager)
                layoutManager = recyclerView.layoutManager as LinearLayoutManager
            else
                throw IllegalStateException("Only LinearLayoutManager is supported")
        }

        // Pixels of content already scrolled past the top edge.
        val recyclerOffset = recyclerView.computeVerticalScrollOffset()

        topView?.let {
            val firstVisible = layoutManager!!.findFirstCompletelyVisibleItemPosition()

            // The top view follows the scroll upward, since translationY above -offset is pulled
            // to -offset, but it comes back into view only while the condition holds; height 100,
            // offset 40 gives translationY -40.
            if (it.height > recyclerOffset && topCondition() || it.translationY > -recyclerOffset)
                it.translationY = (-recyclerOffset).toFloat()

            if (itemsCount > 0 && firstVisible == 0 && topCondition())
                onTopReached()
        }

        bottomView?.let {
            val lastVisible = layoutManager!!.findLastCompletelyVisibleItemPosition()
            // Pixels of content still below the viewport; range 2000, offset 1200, extent 600
            // gives 200, so the view sits 200 px lower and reaches 0 at the end.
            val recyclerBottom = recyclerView.computeVerticalScrollRange() -
                    recyclerOffset - recyclerView.computeVerticalScrollExtent()

            if (it.height > recyclerBottom && bottomCondition() || it.translationY < recyclerBottom)
                it.translationY = recyclerBottom.toFloat()

            // Fires on every scroll event while the last item is fully visible and the condition
            // holds, so the condition is what stops repeated calls.
            if (itemsCount > 0 && lastVisible == itemsCount - 1 && bottomCondition())
                onBottomReached()
        }
    }

    class Builder {
        private var topView: View? = null
        private var bottomView: View? = null
        private var topCondition: (() -> Boolean)? = null
        private var bottomCondition: (() -> Boolean)? = null
        private var onTopReached: (() -> Unit)? = null
        private var onBottomReached: (() -> Unit)? = null

        fun setBottomView(loadingView: View): Builder {
            this.bottomView = loadingView
            return this
        }

        fun setOnBottomReached(onBottomReached: () -> Unit): Builder {
            this.onBottomReached = onBottomReached
            return this
        }

        fun setBottomCondition(bottomCondition: () -> Boolean): Builder {
            this.bottomCondition = bottomCondition
            return this
        }

        fun build(): ScrollTranslationListener {
            // Throws IllegalStateException when neither view was set.
            if (topView == null && bottomView == null)
                throw IllegalStateException("At least one loader must be set")

            return ScrollTranslationListener(topView, bottomView, topCondition, bottomCondition,
                    onTopReached, onBottomReached)
        }
    }
}
