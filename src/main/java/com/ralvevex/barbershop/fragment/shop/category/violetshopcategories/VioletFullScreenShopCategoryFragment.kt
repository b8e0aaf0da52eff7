/*
 * Shows one shop category full screen: after the view is created it styles the toolbar, then fills
 * the title and image from parentCategory, and each resume blanks the toolbar title. onCreate sets
 * menuController from the host activity, and both onViewCreated and showCategory read it, so that
 * cast must come first. newInstance puts the ShopCategoryModel into the fragment's arguments
 * through createArguments.
 */
package com.ralvevex.barbershop.fragment.shop.category.violetshopcategories

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment
import com.ralvevex.barbershop.product.option.ShopCategoryModel
import com.ralvevex.barbershop.util.ToolbarStyler
import timber.log.Timber

class VioletFullScreenShopCategoryFragment : BaseShopCategoriesFragment() {
    
    /**
     * If parentCategory is null, nothing is written and the title and image keep what the layout
     * gives them. Otherwise the image loader gets the category's image name and the violet
     * placeholder drawable.
     */
    private fun showCategory() {
        val category = parentCategory
        if (category != null) {
            view!!.findViewById<TextView>(ViewIds.categoryTitle).text = category.getName()
            menuController.imageLoader.loadImage(category.getImageName(),
                    R.drawable.ic_violet_big_placeholder, view!!.findViewById<ImageView>(ViewIds.categoryImage))
        }
    }
    
    override fun onResume()  {
        super.onResume()
        Timber.d("onResume")
        // This runs after super.onResume on every resume, so any title set earlier in the
        // lifecycle is cleared each time.
        view!!.findViewById<Toolbar>(ViewIds.toolbar).title = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?)  {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The toolbar is styled before showCategory fills in the content views.
        ToolbarStyler.setupBasicToolbar(menuController, view!!.findViewById<Toolbar>(ViewIds.toolbar))
        showCategory()
    }

    override val layoutResId: Int
        get() = R.layout.fragment_violet_full_screen_shop_category

    override val menuResId: Int
        get() = R.menu.menu_blueberry_cart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not a MenuActivity, and the rest of the fragment needs
        // menuController set here.
        menuController = activity as MenuActivity
    }

    companion object {
        fun newInstance(currentShopCategoryModel: ShopCategoryModel): VioletFullScreenShopCategoryFragment {
            val fragment = VioletFullScreenShopCategoryFragment()
            fragment.arguments = fragment.createArguments(currentShopCategoryModel)
            return fragment
        }
    }
}
