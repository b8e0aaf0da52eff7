/*
 * Shows server attachments as a horizontal, snapping carousel, each item 65% of the screen width,
 * with a pager indicator kept in step. The constructor inflates the layout and then wires the
 * RecyclerView and the indicator. When scrolling stops, the first visible position becomes the
 * selected item and page. setAttachments clears that state before the images change.
 */
package com.ralvevex.barbershop.view.collage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.attachment2.ServerAttachment
import com.ralvevex.barbershop.characteristic.ui.list.GalleryScrollAdapter
import com.ralvevex.barbershop.util.OffsetSnapHelper
import com.ralvevex.barbershop.util.android.viewDelegate
import com.ralvevex.barbershop.view.IndefinitePagerIndicator

class SubstanceCollageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), CollageContract {

    private val recyclerView by viewDelegate<RecyclerView>(R.id.files_recycler)
    private val pagerIndicator by viewDelegate<IndefinitePagerIndicator>(R.id.pager_indicator)

    private val adapter: GalleryScrollAdapter

    init {
        // Inflation has to come first, because recyclerView and pagerIndicator are views of this
        // layout.
        inflate(getContext(), R.layout.substance_collage_layout, this)

        val displayWidth = context.resources.displayMetrics.widthPixels

        // Multiplying before dividing keeps integer precision; for example, 1080 px gives 1080 *
        // 65 / 100 = 702 px per item.
        adapter = GalleryScrollAdapter(displayWidth * 65 / 100)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@SubstanceCollageView.adapter
            val snapHelper = OffsetSnapHelper()
            snapHelper.attachToRecyclerView(this)
            // The cast holds because a LinearLayoutManager was assigned just above.
            addOnScrollListener(createScrollListener(this.layoutManager as LinearLayoutManager))
        }
        pagerIndicator.attachRecyclerView(recyclerView)
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager) = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Acting only on SCROLL_STATE_IDLE reads the page once, after the motion ends. With
            // nothing visible, findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1),
            // which is passed on as is.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                selectPage(layoutManager.findFirstVisibleItemPosition())
                pagerIndicator.selectPage(layoutManager.findFirstVisibleItemPosition())
            }
        }
    }

    private fun selectPage(position: Int) {
        adapter.setSelectedPosition(position)
    }

    override fun setAttachments(attachments: List<ServerAttachment>) {
        // Both are cleared before the new images arrive, so a page chosen in the old list does not
        // carry over.
        pagerIndicator.reset()
        adapter.clearSelection()
        adapter.setImages(attachments)
    }

    override fun setMenuController(menuController: MenuController) {
        adapter.setMenuController(menuController)
    }
}
