/*
 * Shows the sections of one tab in a paginated RecyclerView. newInstance stores the tab id and a
 * sharing flag in the arguments; setupRecycler reads the flag and loadInitialPage reads the id.
 * The first page is requested with a null cursor. Later pages go through hasNextPage and
 * loadNextPage, which send the id of the last received item as the cursor with append set. The
 * presenter answers through showPages, which stores the response and updates the adapter, or
 * showRequestError. Both clear loadingMore, the flag shared with the paging checks.
 */
package com.ralvevex.barbershop.fragment.addon.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.fragment.BasePaginationListFragment
import com.ralvevex.barbershop.model.PaginationResponse
import com.ralvevex.barbershop.pages.TabSectionsItem
import com.ralvevex.barbershop.menu.buttons.SectionsAdapter
import com.ralvevex.barbershop.recycler.decoration.BottomSpacingDecoration
import com.ralvevex.barbershop.util.android.bindView
import com.ralvevex.barbershop.util.toast.ToastUtil

class PageFragment : BasePaginationListFragment(), AddonPageView {

    private lateinit var sectionsLayoutManager: LinearLayoutManager
    private lateinit var sectionAdapter: SectionsAdapter
    private lateinit var menuController: MenuController
    private lateinit var presenter: AddonPagePresenter
    /**
     * Set only when a page arrives, so hasNextPage and loadNextPage depend on the first page
     * having been shown.
     */
    private lateinit var sectionsResponse: PaginationResponse<TabSectionsItem>

    /**
     * Stays 0 until loadInitialPage reads it from the arguments.
     */
    private var tabItemId = 0
    /**
     * Set when a page request starts and cleared when a page arrives in showPages or a request fails. It keeps
     * scrolling from issuing overlapping requests.
     */
    private var loadingMore = false
    private val sectionsRv: RecyclerView by bindView(R.id.sections_recycler_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuController = activity as MenuController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = AddonPagePresenter(this, menuController)
        setupRecycler()
        loadInitialPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showRequestError(code: Int?, message: String?) {
        loadingMore = false
        ToastUtil.showErrorToast(context!!, code, message)
        // Every failure also sends this broadcast action through the application context; if the
        // fragment has no activity, no broadcast is sent.
        activity?.applicationContext?.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"))
    }

    override fun showPages(sections: PaginationResponse<TabSectionsItem>, append: Boolean) {
        loadingMore = false
        // Only the latest page is kept; its isLast and last item decide the next request.
        sectionsResponse = sections
        sectionAdapter.updateSections(sections.data, append)
    }

    override fun getPresenter(): AddonPagePresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_page
    }

    override fun hasNextPage(): Boolean {
        // Adding 1 turns an index into a count: with 20 items and index 19 fully visible, 20
        // equals itemCount, so paging happens only when the final item is completely on screen.
        val visibleItemPosition = sectionsLayoutManager.findLastCompletelyVisibleItemPosition() + 1
        val itemCount = sectionAdapter.itemCount
        return !loadingMore
                && !sectionsResponse.isLast()
                && visibleItemPosition == itemCount
    }

    override fun loadNextPage() {
        loadingMore = true
        // The cursor is the last item of the most recently received page, not of the whole adapter
        // list.
        presenter.loadPages(tabItemId, sectionsResponse.data.last().id, true)
    }

    private fun setupRecycler() {
        // Defaults to false when the fragment has no arguments.
        val showSharing= arguments?.getBoolean(IS_SHOW_SHARING_ARG) ?: false

        sectionsLayoutManager = LinearLayoutManager(context)
        sectionAdapter = SectionsAdapter(menuController, showSharing)
        sectionsRv.adapter = sectionAdapter
        sectionsRv.layoutManager = sectionsLayoutManager
        sectionsRv.addOnScrollListener(createPaginationListener(sectionsLayoutManager, this))

        // Converts the dimension from pixels to an int, dropping any fraction.
        val bottomPadding = sectionsRv.resources
            .getDimension(R.dimen.bottom_page_recycler_item_section_padding).toInt()
        sectionsRv.addItemDecoration(BottomSpacingDecoration(bottomPadding))
        sectionsRv.addItemDecoration(DividerItemDecoration(sectionsRv.context, DividerItemDecoration.VERTICAL))
    }

    private fun loadInitialPage() {
        tabItemId = arguments!!.getInt(TAB_ITEM_ID_ARG)
        // A null cursor with append false requests the first page and replaces the adapter
        // contents.
        presenter.loadPages(tabItemId, null, false)
    }

    companion object {
        const val TAB_ITEM_ID_ARG = "TAB_ITEM_ID_ARG"
        const val IS_SHOW_SHARING_ARG = "IS_SHOW_SHARING_ARG"
        /**
         * Keeping both values in the arguments lets them survive recreation, because the framework
         * restores fragment arguments.
         */
        fun newInstance(tabItemId: Int, showSharing: Boolean): PageFragment {
            return PageFragment().apply {
                arguments = Bundle().apply {
                    putInt(TAB_ITEM_ID_ARG, tabItemId)
                    putBoolean(IS_SHOW_SHARING_ARG, showSharing)
                }
            }
        }
    }
}
