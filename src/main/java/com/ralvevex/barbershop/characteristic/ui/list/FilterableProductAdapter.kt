/*
 * Keeps a full product list and a filtered list for a RecyclerView adapter subclass, and serves
 * every count, position and item lookup from the filtered list. Loading methods replace or extend
 * the full list and then re-run the stored filter, so the visible list follows the last query.
 * Updates are matched by id in both lists, and only a match in the filtered list triggers a
 * redraw.
 */
package com.ralvevex.barbershop.characteristic.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.barbershop.model.store.cart.extensions.Product

abstract class FilterableProductAdapter<T : RecyclerView.ViewHolder>(
) : RecyclerView.Adapter<T>() {

    private val products: MutableList<Product> = mutableListOf()
    /**
     * Starts as the same list object as products, until applyFilter first builds a separate copy.
     */
    private var filteredProducts: MutableList<Product> = products

    var filter = ""
        private set

    fun updateProduct(productModel: Product) {
        products.indexOfFirst { it.id == productModel.id }.let { index ->
            if (index != -1) {
                products[index] = productModel
            }
        }
        filteredProducts.indexOfFirst { it.id == productModel.id }.let { index ->
            if (index != -1) {
                filteredProducts[index] = productModel
                notifyItemChanged(index)
            }
        }
    }

    fun applyFilter(queue: String) {
        filter = queue
        filteredProducts = products.filter { it.name.lowercase().trim().contains(queue) }.toMutableList()
        notifyDataSetChanged()
    }

    fun addProducts(productModels: List<Product>) {
        products.addAll(productModels)
        applyFilter(filter)
        notifyDataSetChanged()
    }

    fun getLastItemId() = products[products.lastIndex].id

    fun setProducts(productModels: List<Product>) {
        products.clear()
        products.addAll(productModels)
        applyFilter(filter)
        notifyDataSetChanged()
    }

    fun isEmpty(): Boolean = filteredProducts.isEmpty()

    fun getItem(position: Int): Product {
        return filteredProducts[position]
    }

    override fun getItemCount(): Int {
        return filteredProducts.size
    }
}
