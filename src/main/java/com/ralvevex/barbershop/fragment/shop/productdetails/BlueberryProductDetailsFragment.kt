/*
 * Theme variant of the product details screen. newInstance packs the product id into arguments
 * through createArguments, and onViewCreated lets the base class build the screen before styling
 * the toolbar. The product title goes to the toolbar, and photo position changes are ignored.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment
import com.ralvevex.barbershop.util.ToolbarStyler

/**
 * Blueberry-themed product details: the base class shows the product; this one picks the layout,
 * the menu, the wish icons and puts the product name in the toolbar.
 */
class BlueberryProductDetailsFragment : BaseProductDetailsFragment() {

    companion object {
        fun newInstance(productId: Int): BlueberryProductDetailsFragment {
            return BlueberryProductDetailsFragment().apply {
                // Arguments are set right after construction, before the fragment is attached,
                // which Android requires for them to survive fragment recreation.
                arguments = createArguments(productId)
            }
        }
    }

    override fun isPickerVisible(): Boolean = true

    override fun getMenuRes(): Int = R.menu.menu_blueberry_cart

    override fun getLayoutRes(): Int = R.layout.fragment_product_details_blueberry

    override fun getWishOnDrawable(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_wishlist_pressed)

    override fun getWishOffDrawable(): Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_wishlist)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        ToolbarStyler.setupBasicToolbar(menuController, root.findViewById(R.id.toolbar))
    }

    /**
     * Left empty, so this theme reacts to no photo position change.
     */
    override fun onPhotoPosition(position: Int) {}

    override fun setProductTitle(title: String) {
        // Finds the toolbar again on each call through requireView, which throws if the view is
        // not created yet.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = title
    }
}
