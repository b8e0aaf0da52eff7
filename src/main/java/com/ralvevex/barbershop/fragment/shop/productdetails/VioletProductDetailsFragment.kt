/*
 * Shows one product's details in the violet layout. Photos sit in a swipeable card stack, and a
 * page indicator beneath it follows the top card. When the product loads, showProductDetails fills
 * the photos, description, category label, related-product count and option picker, then builds
 * the indicator. The card listener and the global layout listener keep the indicator in step with
 * the stack's topIndex. The photo adapter is created in onViewCreated before the base setup runs,
 * and the rest of the screen reads that shared adapter.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.characteristic.ui.list.VioletProductPhotoAdapter
import com.ralvevex.barbershop.cart.extensions.isOutOfStock
import com.ralvevex.barbershop.cart.extensions.listFormattedDescription
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.tintDrawable
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.view.DrawablePagerNavigator
import com.ralvevex.barbershop.view.ReverseExpandableTextView
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.SwipeDirection
import net.lucode.hackware.magicindicator.MagicIndicator

class VioletProductDetailsFragment : BaseProductDetailsFragment() {

    companion object {
        private val TAG: String = VioletProductDetailsFragment::class.java.simpleName

        /**
         * Arguments come from the base class's createArguments, so the index travels the same way
         * as for every other details fragment.
         */
        fun newInstance(index: Int): VioletProductDetailsFragment {
            val fragment = VioletProductDetailsFragment()
            fragment.arguments = fragment.createArguments(index)
            return fragment
        }
    }

    override fun getLayoutRes() = R.layout.fragment_product_details_violet

    override fun getMenuRes() = R.menu.menu_blueberry_cart

    override fun onPhotoPosition(position: Int) {}

    /**
     * Resolved on first use and then cached. The context!! throws if the fragment is detached at
     * that moment.
     */
    private val wishIcon by lazy { ContextCompat.getDrawable(context!!, R.drawable.ic_violet_product_like_not_pressed) }

    override fun getWishOffDrawable(): Drawable? = wishIcon

    private val wishPressedIcon by lazy { ContextCompat.getDrawable(context!!, R.drawable.ic_violet_product_like_pressed) }

    override fun getWishOnDrawable(): Drawable? = wishPressedIcon

    private var selected = false

    override fun isPickerVisible() = selected

    private lateinit var adapter: VioletProductPhotoAdapter

    /**
     * Runs once after the indicator's first layout pass and removes itself at once. Without the
     * removal it would re-run updatePosition on every later layout change.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun
                onGlobalLayout() {
            val viewContainer = requireView().findViewById<MagicIndicator>(ViewIds.indicator)
            viewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val magicIndicator = requireView().findViewById<MagicIndicator>(ViewIds.indicator)
            val commonNavigator = magicIndicator.navigator as DrawablePagerNavigator
            commonNavigator.updatePosition()
        }
    }

    override fun showProductDetails() {
        super.showProductDetails()
        hasDimensions()
        getOutOfStockTv()
        requireView().findViewById<TextView>(ViewIds.categoryNameTv).text = getString(R.string.CATEGORY_LABEL, product.categoryName)
        getChatBtn()
        getContentView()

        // mutate() gives this drawable its own state, so tinting it does not recolour other users
        // of the same resource.
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.page_indicator_thumb)!!
        drawable.mutate()
        val wrapDrawable = DrawableCompat.wrap(drawable)
        val color = ContextCompat.getColor(context!!, R.color.battleship_grey_text)
        DrawableCompat.setTint(wrapDrawable, color)
        requireView().findViewById<MagicIndicator>(ViewIds.indicator).run {
            val commonNavigator = DrawablePagerNavigator(context!!, drawable)
            commonNavigator.setItemsCount(adapter.getCount())
            // Starts the indicator on the stack's current top card rather than page zero.
            commonNavigator.position = requireView().findViewById<CardStackView>(ViewIds.stackView).topIndex
            navigator = commonNavigator
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private fun hasDimensions() {
        val files = product.files.orEmpty()
        adapter.addAll(files)
        // With one photo, swiping and the indicator are both off. With zero, only the placeholder
        // image shows.
        requireView().findViewById<CardStackView>(ViewIds.stackView).setSwipeEnabled(files.size > 1)
        val indicator = requireView().findViewById<MagicIndicator>(ViewIds.indicator)
        indicator.visibleIf(files.size > 1)
        val photoPlaceholder = requireView().findViewById<ImageView>(ViewIds.productPhotoPlaceholder)
        photoPlaceholder.visibleIf(files.isEmpty())
    }

    private fun getOutOfStockTv() {
        // A null or empty description list hides both the expandable text and its label, so no
        // empty heading is left.
        if (!product.descriptions.isNullOrEmpty()) {
            requireView().findViewById<ReverseExpandableTextView>(ViewIds.descriptionExpandableTv)
                    .setText(product.listFormattedDescription())
        } else {
            requireView().findViewById<ReverseExpandableTextView>(ViewIds.descriptionExpandableTv).gone()
            requireView().findViewById<TextView>(ViewIds.descriptionLabel).gone()
        }
    }

    private fun getChatBtn() {
        val additionalProducts = product.additionalProducts
        val productsForSet = product.productsForSet
        // The count is shown only when at least one of the two lists has items. Otherwise the
        // count text is left untouched.
        if (!additionalProducts.isNullOrEmpty() || !productsForSet.isNullOrEmpty()) {
            // The set list wins whenever it has items. For example, 3 set items and 5 additional
            // products show 3. If the set list is empty, the outer check guarantees the additional
            // list is not.
            @Suppress("NAME_SHADOWING") val additionalProducts = if (productsForSet.isNullOrEmpty()) additionalProducts else productsForSet
            val additonalsCountTv = requireView().findViewById<TextView>(ViewIds.recomendedProductsCountTv)
            val postfexFormat = resources.getQuantityText(R.plurals.ITEM_ARROW, additionalProducts.size)
            additonalsCountTv.text = getString(R.string.PROPOSAL_COUNT, additionalProducts.size, postfexFormat)
        }
    }

    private fun getContentView() {
        val picker = requireView().findViewById<CardView>(ViewIds.chooseOptionsCardView)
        // The option picker appears only for products that have dimensions and are in stock.
        picker.visibleIf(product.hasDimensions() && product.isOutOfStock().not())
        picker.setOnClickListener { itemPickerView.showPicker(childFragmentManager) }
    }

    private fun getOldPriceTv() {
        // This must run before showProductDetails, because hasDimensions and the indicator setup
        // read the lateinit adapter.
        adapter = VioletProductPhotoAdapter(context!!, menuController)
        requireView().findViewById<CardStackView>(ViewIds.stackView).apply {
            setAdapter(adapter)
            setCardEventListener(cardEventListener)
        }
    }

    private val cardEventListener = object : CardStackView.CardEventListener {
        override fun onCardSwiped(direction: SwipeDirection?) {
            val stackView = requireView().findViewById<CardStackView>(ViewIds.stackView)
            val topIndex = stackView.topIndex
            val lastIndex = adapter.getCount() - 1
            // Moves the indicator to the new top card before the wrap check below.
            requireView().findViewById<MagicIndicator>(ViewIds.indicator).onPageSelected(topIndex)
            // Every card has been swiped away: start the stack over
            if (topIndex <= lastIndex) return
            // For example, with 3 photos lastIndex is 2. The third swipe makes topIndex 3, and the
            // stack is rebuilt from the first card.
            getProductPriceText()
        }

        override fun onCardMovedToOrigin() {
            val indicator = requireView().findViewById<MagicIndicator>(ViewIds.indicator)
            val cardStackView = requireView().findViewById<CardStackView>(ViewIds.stackView)
            indicator.onPageSelected(cardStackView.topIndex)
        }

        override fun onCardClicked(position: Int) {
            val view = adapter.getViewAt(position)
            // A missing card view passes null as the gallery's anchor image. The full file list
            // and the clicked position are still passed.
            menuController.menuView.openGallery(view?.findViewById<ImageView>(R.id.playOverlayView), product.files, position)
        }

        override fun onCardDragging(dx: Float, dy: Float) {
            val dxAbs = Math.abs(dx)
            val dyAbs = Math.abs(dy)
            // The larger of the two drag amounts is the scroll progress. For example, dx -0.4 and
            // dy 0.1 give 0.4.
            val max = Math.max(dxAbs, dyAbs)
            val indicator = requireView().findViewById<MagicIndicator>(ViewIds.indicator)
            val cardStackView = requireView().findViewById<CardStackView>(ViewIds.stackView)
            indicator.onPageScrolled(cardStackView.topIndex, max, -1)
        }
    }

    fun getProductPriceText() {
        // Re-setting the same adapter makes the stack show its cards again from the top.
        requireView().findViewById<CardStackView>(ViewIds.stackView).setAdapter(adapter)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // The adapter is created before super.onViewCreated so that it exists before any
        // base-class setup that might reach showProductDetails.
        getOldPriceTv()
        super.onViewCreated(root, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
        ToolbarStyler.setupBasicToolbar(menuController, toolbar)
        // Tints the add-to-cart background with the brand colour from menuController.
        addToCartBtn.background.tintDrawable(menuController.brandColor)
    }

    override fun setProductTitle(title: String) {
        // The toolbar shows the product's category name, not the title passed in.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).title = product.categoryName
    }
}
