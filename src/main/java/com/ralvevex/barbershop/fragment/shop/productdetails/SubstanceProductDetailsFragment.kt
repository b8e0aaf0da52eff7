/*
 * Shows one product's details in the substance style, on top of BaseProductDetailsFragment, which
 * supplies product, menuController, itemPickerView, addToCartBtn and isComponentStatus.
 * onViewCreated styles the toolbar, cart button and descriptions border from the brand gradient,
 * blanks the toolbar titles and wires the click handlers. showProductDetails extends the base
 * rendering by choosing between a photo collage and a single photo card, and by toggling the
 * dimension row and the descriptions container. The click handlers read product when tapped, so
 * they act on whatever product is loaded at that moment.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.ralvevex.app14412.R
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment
import com.ralvevex.barbershop.appconfig.gradient.toColorArray
import com.ralvevex.barbershop.cart.extensions.isOutOfStock
import com.ralvevex.barbershop.shop.file.GeekFile
import com.ralvevex.barbershop.mapper.GeekFileToAttachmentMapper
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.colorizeBackgroundStroke
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.drawable.gradientButtonDrawable
import com.ralvevex.barbershop.view.collage.SubstanceCollageView
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout

class SubstanceProductDetailsFragment : BaseProductDetailsFragment() {

    /**
     * Resolved on first access through context!!, so it must first be read while the fragment is
     * attached. The base gets it as the wishlist off icon through getWishOffDrawable.
     */
    private val wishIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context!!, R.drawable.ic_wishlist_substance)
    }

    private val wishPressedIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context!!, R.drawable.ic_wishlist_substance_pressed)
    }

    private var wishSelected = false

    override fun getLayoutRes(): Int = R.layout.fragment_product_details_substance

    override fun getMenuRes(): Int = R.menu.menu_substance_cart

    companion object {
        /**
         * Use this instead of the constructor: the product id goes into arguments through the
         * base's createArguments, and the framework restores arguments when it recreates the
         * fragment.
         */
        fun createFragment(productId: Int): SubstanceProductDetailsFragment {
            return SubstanceProductDetailsFragment().apply {
                arguments = createArguments(productId)
            }
        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        ToolbarStyler.setupSubstanceToolbar(
                menuController,
                requireView().findViewById(R.id.substanceToolbar),
                requireView().findViewById(R.id.toolbar)
        )
        itemPickerView.setTitleVisibility(false)
        addToCartBtn.background = gradientButtonDrawable(resources, menuController.brandGradient)
        // The first color of the brand gradient becomes the container's stroke, so the gradient
        // must yield at least one color.
        requireView().findViewById<View>(R.id.productDetailsContainer).colorizeBackgroundStroke(
                menuController.brandGradient.toColorArray()[0]
        )


        // Both titles are cleared here and setProductTitle does nothing, so the product name never
        // shows in the toolbar.
        val productTitle = requireView().findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar)
        productTitle.disableTitle()

        val title = requireView().findViewById<Toolbar>(R.id.toolbar)
        title.setTitle(null)

        getProductPriceText()
    }

    override fun getWishOnDrawable(): Drawable? = wishPressedIcon

    override fun getWishOffDrawable(): Drawable? = wishIcon

    override fun setProductTitle(title: String) {

    }

    /**
     * Only wires listeners. The photo card opens the gallery, the options label and filter icon
     * open the picker, and the descriptions container lists descriptions.
     */
    private fun getProductPriceText() {
        val photoCardView = requireView().findViewById<CardView>(R.id.productPhotoCv)
        photoCardView.setOnClickListener { getChatBtn() }

        requireView().findViewById<TextView>(R.id.optionsLabel).setOnClickListener { getContentView() }
        requireView().findViewById<ImageView>(R.id.filterImageIv).setOnClickListener { getContentView() }

        val productDetailsContainer: FrameLayout = requireView().findViewById(R.id.productDetailsContainer)
        productDetailsContainer.setOnClickListener {
            // descriptions!! relies on the container being shown only when descriptions are
            // non-empty, as set in showProductDetails.
            menuController.getMenuView().showCartItems(product.descriptions!!)
        }
    }

    override fun showProductDetails() {
        super.showProductDetails()
        hasDimensions()
        // Hidden when the product has no dimension or is out of stock. Otherwise the row keeps its
        // layout visibility.
        if (!product.isAnyDimension() || product.isOutOfStock()) {
            requireView().findViewById<LinearLayout>(R.id.dimensionPickedContainer).gone()
        }

        val container: FrameLayout = requireView().findViewById(R.id.productDetailsContainer)
        // For example, two descriptions with isComponentStatus false make it visible, while an
        // empty or null list hides it.
        container.visibleIf(!product.descriptions.isNullOrEmpty() && !isComponentStatus)
    }

    override fun isPickerVisible(): Boolean = wishSelected


    /**
     * Picks the photo layout by attachment count. Three files use the collage, one file loads its
     * image into the photo card, and none shows the placeholder scaled with FIT_CENTER.
     */
    private fun hasDimensions() {
        // Null files count as an empty list.
        val attachments = GeekFileToAttachmentMapper().toAttachments((product.files ?: emptyList<GeekFile>()) as List<GeekFile>)
        val photos = if (attachments.count() > 1) attachments else null
        photos?.let {
            val collageView: SubstanceCollageView = requireView().findViewById(R.id.substanceCollageView)
            collageView.setMenuController(menuController)
            collageView.setAttachments(it)
        } ?: run {
            requireView().findViewById<SubstanceCollageView>(R.id.substanceCollageView).gone()
            requireView().findViewById<CardView>(R.id.productPhotoCv).visible()

            if (attachments.isNotEmpty()) {
                menuController.imageLoader.downloadArtyGeekImage(
                        requireView().findViewById<ImageView>(R.id.productPhotoIv),
                        attachments.first().fileName,
                        R.drawable.ic_substance_placeholder, null, null
                )
            } else {
                with(requireView().findViewById<ImageView>(R.id.productPhotoIv)) {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.ic_substance_placeholder))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPhotoPosition(position: Int) { }

    /**
     * Opens the gallery at index 0 with every product file, anchored on the photo view. It does
     * nothing when files are null or empty.
     */
    private fun getChatBtn() {
        product.files?.let {
            if (it.isNotEmpty()) {
                menuController.getMenuView().showBrandGallery(requireView().findViewById<ImageView>(R.id.productPhotoIv), it, 0)
            }
        }
    }

    private fun getContentView() {
        // The picker goes into childFragmentManager, so it is tied to this fragment's lifecycle.
        itemPickerView.showPicker(childFragmentManager)
    }
}
