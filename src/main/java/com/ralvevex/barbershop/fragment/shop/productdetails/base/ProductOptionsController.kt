/*
 * Puts a product's dimension options into a grid RecyclerView and keeps the product's selected
 * dimension in step with the adapter. The constructor builds the adapter from the product's
 * dimensions and restores the earlier selection. It also registers an observer that writes the
 * adapter's selection back to the product whenever the data changes. The grid is attached at the
 * first pre-draw, once the recycler has a width. The column count is the recycler width divided by
 * the measured width of a summary text view, and that view is measured again per text item to size
 * its span. hasUnpickedOption and selectedItem simply ask the adapter.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.cart.OptionSelector
import com.ralvevex.barbershop.cart.dimension.Dimension
import com.ralvevex.barbershop.product.model.Product
import com.ralvevex.barbershop.fragment.shop.productdetails.options.OptionsAdapter
import com.ralvevex.barbershop.util.android.doOnPreDraw
import kotlin.math.floor
import kotlin.math.min

class ProductOptionsController(
	private val productModel: Product,
	productOptionsRv: RecyclerView,
	menuController: MenuController
) {

	private val adapter: OptionsAdapter
	private val recyclerView: RecyclerView = productOptionsRv
	private val summaryView: TextView

	val hasUnpickedOption: Boolean
		get() = adapter.hasUnpickedOption()

	val selectedItem: Dimension?
		get() = adapter.getSelection()

	private val dataObserver = object : RecyclerView.AdapterDataObserver() {
		override fun onChanged() {
			// Any adapter-wide data change copies the current selection, which may be null, back
			// onto the product model.
			productModel.selectedDimension = adapter.getSelection()
		}
	}

	init {
		// The !! throws if the product has no dimensions list.
		val selector = OptionSelector(productModel.dimensions!!)
		adapter = OptionsAdapter(selector, menuController)
		adapter.selectOptions(productModel.selectedDimension)
		adapter.registerAdapterDataObserver(dataObserver)

		// Used as a measuring view: itemWidth casts its layout params to MarginLayoutParams.
		summaryView = adapter.createTextView(recyclerView.parent as ViewGroup)

		// Deferred to pre-draw because createLayoutManager divides by the recycler width, which is
		// still zero before layout.
		recyclerView.doOnPreDraw {
			it.layoutManager = createLayoutManager(recyclerView)
			it.adapter = adapter
		}
	}

	/**
	 * Puts the item's text on the summary view, then spans enough columns to fit it. With a 900 px
	 * recycler and 3 columns, each column is 300 px; 450 px of text gives floor(1.5)+1 = 2; 1000
	 * px gives 4, capped to 3.
	 */
	private fun bindItemAndGetSpan(position: Int): Int {
		val item = adapter.getItem(position)
		summaryView.text = item?.value
		return min(floor(itemWidth.toDouble() / columnWidth).toInt() + 1, columnCount)
	}

	private val columnCount: Int
		get() = (recyclerView.layoutManager as GridLayoutManager).spanCount

	private val columnWidth: Float
		get() = (recyclerView.width * 1f) / columnCount

	private val itemWidth: Int
		get() {
			// UNSPECIFIED lets the text take its natural width, and the margins are added after
			// that.
			summaryView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
			val layoutParams = summaryView.layoutParams as MarginLayoutParams
			val margin = layoutParams.leftMargin + layoutParams.rightMargin
			return summaryView.measuredWidth + margin
		}

	private fun createLayoutManager(viewGroup: ViewGroup): GridLayoutManager {
		// Integer division: a 1000 px recycler with 300 px items gives 3 columns. A recycler
		// narrower than one item gives 0, which GridLayoutManager does not accept.
		val numColumns = viewGroup.width / itemWidth
		// The adapter learns the column count before the span lookup asks for item view types.
		adapter.updateItems(numColumns)
		// Span per view type: 0 fills the row, 1 is sized by its text, 2 takes one column
		val lookup: SpanSizeLookup = object : SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				return when (val itemViewType = adapter.getItemViewType(position)) {
					0 -> columnCount
					1 -> bindItemAndGetSpan(position)
					2 -> 1
					else -> throw IllegalStateException("Unexpected item type=" + itemViewType)
				}
			}
		}
		return GridLayoutManager(viewGroup.context, numColumns).apply {
			spanSizeLookup = lookup
		}
	}
}
