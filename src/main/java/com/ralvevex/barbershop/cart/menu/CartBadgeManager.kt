/*
 * Keeps an in-memory cart list of products and drives the cart badge on a menu item. Adding,
 * incrementing, decrementing and deleting all find entries through findProductById, which matches
 * by id, so the add paths keep one entry per id with a selectedQuantity counter. Quantity changes
 * are mirrored onto the product's selected dimension. synchronizeProduct copies cart state back
 * onto a product held elsewhere. bindCartMenu reads the list size only when it runs, so it must be
 * called again after cart changes for the badge to show them.
 */
package com.ralvevex.barbershop.cart.menu

import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.cart.component.Component
import com.ralvevex.barbershop.cart.extensions.clearNumberOfFree
import com.ralvevex.barbershop.cart.extensions.clearNumberOfNonFree
import com.ralvevex.barbershop.cart.dimension.Dimension
import com.ralvevex.barbershop.model.store.cart.extensions.Product as ProductModel
import com.ralvevex.barbershop.cart.extensions.mergeProduct
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt.removePickedSubProduct

class CartBadgeManager {

    companion object

    /**
     * Public and mutable, so callers can change it directly; only the add paths check for an
     * existing entry with the same id.
     */
    var products = ArrayList<ProductModel>()

    /**
     * A count of zero hides the red circle entirely instead of showing 0, though the text is still
     * set.
     */
    private fun updateCountView(count: Int, v: TextView, viewBackground: FrameLayout) {
        v.text = count.toString()
        viewBackground.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Catalog mode or hidden prices each turn the badge off even when the shop is available.
     */
    private fun isCartBadgeEnabled(menuController: MenuController): Boolean {
        return menuController.appConfigStorage.selection.isShopAvailable && !menuController.appConfigStorage.selection.isShopAsCatalog && !menuController.appConfigStorage.selection.isPricesHidden
    }

    fun bindCartMenu(menu: Menu, menuController: MenuController, listener: View.OnClickListener?=null) {
        // findItem's result is used without a null check, so the menu passed in must contain
        // menu_item_cart.
        val alertMenuItem = menu.findItem(R.id.menu_item_cart)
        if (isCartBadgeEnabled(menuController)) {
            // The item's action view must be a FrameLayout holding the red circle and count views,
            // or the cast throws.
            val cartView = alertMenuItem.actionView as FrameLayout
            // The wrapper calls listener first and then closes the menu 500 ms later.
            cartView.setOnClickListener(CartBadgeClickListener(listener, menuController))
            val redCircle = cartView.findViewById<FrameLayout>(R.id.view_alert_red_circle)
            val countTv = cartView.findViewById<TextView>(R.id.view_alert_count_textview)
            // The badge counts distinct entries, not the sum of their quantities: entries with
            // quantities 3 and 1 show 2.
            val totalItemsInCart = getProductCount()

            updateCountView(totalItemsInCart, countTv, redCircle)
        }  else {
            // When the badge is disabled, the whole cart item is hidden, not only the count.
            alertMenuItem.isVisible = false
        }
    }

    private fun getProductCount(): Int {
        return products.size
    }

    fun addProduct(productModel: ProductModel) {
        insertProduct(productModel)
    }

    /**
     * Nothing happens unless the cart holds an entry with the same id that has a picked component
     * equal to component. That component's non-free and free counts are then cleared before it is
     * passed to removePickedSubProduct with its parent.
     */
    fun addComponent(product: ProductModel, component: Component) {
        val parent = findProductById(product) ?: return
        val item = findMatchingComponent(parent, component) ?: return
        clearNumberOfNonFree(item)
        clearNumberOfFree(item)
        removePickedSubProduct(parent, item)
    }
    private fun findMatchingComponent(product: ProductModel, component: Component): Component? {
        // The match uses ==, so it depends on Component's equals.
        return product.pickedComponents.find { it == component }
    }

    fun clear() {
        products.clear()
    }


    fun removeProduct(product: ProductModel) {
        decrementProduct(product)
    }

    fun deleteProduct(productModel: ProductModel) {

        // decrementProduct passes the entry taken from the list itself, so on that path the stored
        // entry is the one removed.
        products.remove(productModel)
    }


    fun synchronizeProduct(productToSynchronize: ProductModel) {
        // A null dimensions list is replaced by a new empty list, so the sync then changes nothing
        // on the product.
        if (productToSynchronize.hasDimensions()) {
            syncProductOptions(productToSynchronize, productToSynchronize.dimensions ?: ArrayList())
        } else {
            syncCountFromProducts(productToSynchronize)
        }
    }


    fun incrementProduct(product: ProductModel) {
        addOrIncrementProduct(product)
    }

    // Copies the product's cart quantity onto its selected dimension
    private fun updateOptionCount(product: ProductModel?) {
        if (product == null) return
        val productOption = product.selectedDimension ?: return
        productOption.quantityInCart = product.selectedQuantity
    }

    private fun findProductById(product: ProductModel): ProductModel? {
        return products.find { it.id == product.id }
    }

    /**
     * A new product starts at quantity 1, and the passed object itself is stored. An existing
     * entry goes up by one, is merged with the incoming product, and its dimension gets the new
     * count, for example 2 becoming 3.
     */
    private fun insertProduct(product: ProductModel) {
        val foundProduct = findProductById(product)
        if (foundProduct == null) {
            product.selectedQuantity = 1
            products.add(product)
        } else {
            foundProduct.selectedQuantity = foundProduct.selectedQuantity + 1
            mergeProduct(foundProduct, product)
            updateOptionCount(foundProduct)
        }
    }

    /**
     * An entry at quantity 1 is removed; a higher one goes down by one, for example 3 to 2, and
     * its dimension is then set to 2. An unknown id changes nothing, because updateOptionCount
     * returns on null.
     */
    private fun decrementProduct(product: ProductModel) {
        val foundProduct = findProductById(product)
        if (foundProduct != null) {
            if (foundProduct.selectedQuantity == 1) {
                deleteProduct(foundProduct)
            } else {
                foundProduct.selectedQuantity = foundProduct.selectedQuantity - 1
            }
        }

        updateOptionCount(foundProduct)
    }

    /**
     * Unlike insertProduct, this stores product.clone() rather than product. In both branches the
     * quantity is written onto the passed product's dimension, not the stored entry's.
     */
    private fun addOrIncrementProduct(product: ProductModel) {
        val foundProduct = findProductById(product)
        if (foundProduct == null) {
            product.selectedQuantity = 1
            products.add(product.clone() as ProductModel)
            updateOptionCount(product)
        } else {
            foundProduct.selectedQuantity = foundProduct.selectedQuantity + 1
            mergeProduct(foundProduct, product)
            updateOptionCount(product)
        }
    }

    /**
     * If no cart entry has the id, product keeps its own quantity; if several do, the last one
     * wins.
     */
    private fun syncCountFromProducts(product: ProductModel) {
        products.forEach { cartProduct ->
            if (cartProduct.id == product.id) {
                product.selectedQuantity = cartProduct.selectedQuantity
            }
        }
    }

    /**
     * Each cart entry with the same id has its selectedDimension replace the element in list with
     * the same dimension id. A null selection, or an id that is not in list, is skipped. When list
     * is the product's own dimensions, the product is updated in place.
     */
    private fun syncProductOptions(productToSynchronize: ProductModel, list: ArrayList<Dimension>) {
        fun replaceOption(list:MutableList<Dimension>, option: Dimension?) {
            if (option == null) return
            val index = list.indexOfFirst { it.id == option.id }
            if (index != -1) {
                list[index] = option
            }
        }
        products.forEach { cartProduct ->
            if (cartProduct.id == productToSynchronize.id) {
                replaceOption(list, cartProduct.selectedDimension)
            }
        }
    }

    /**
     * Forwards the click and then posts menuView.close() on the clicked view with a 500 ms delay.
     */
    private class CartBadgeClickListener(private val listener: View.OnClickListener?, private val menuController: MenuController) : View.OnClickListener {

        override fun onClick(v: View) {
            listener?.onClick(v)
            val delayInMillis: Long = 500
            v.postDelayed(object : Runnable {
                override fun run() {
                    menuController.menuView.close()
                }
            }, delayInMillis)
        }
    }

}
