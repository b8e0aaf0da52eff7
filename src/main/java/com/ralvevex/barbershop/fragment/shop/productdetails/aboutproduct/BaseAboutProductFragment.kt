/*
 * Shows a vertical list of product description entries that were passed in through the fragment
 * arguments. A subclass supplies the layout, the menu and how the toolbar title is set. Subclasses
 * build the arguments with createArguments, and onViewCreated reads the same key back, sets the
 * title and fills the recycler. onCreate casts the host activity to MenuActivity and keeps it as
 * the menu controller. The options menu and the adapter both use that controller, so this fragment
 * must live in that activity and onCreate must run before the view exists.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.characteristic.ui.list.AboutProductAdapter
import com.ralvevex.barbershop.cart.Description
import com.ralvevex.barbershop.fragment.common.BackPressable
import com.ralvevex.barbershop.util.android.view
import timber.log.Timber

abstract class BaseAboutProductFragment : Fragment(), BackPressable {
	companion object {
		val className = BaseAboutProductFragment::class.java.name
	}

	private val aboutProductRv by view<RecyclerView>(R.id.about_product_recycler)
	protected lateinit var menuController: MenuController
	private var aboutProductModels: ArrayList<Description>? = null

	protected abstract val layoutResId: Int
	protected abstract fun setToolbarTitle(title: String)
	protected abstract val menuResId: Int

	/**
	 * Wraps the list in an ArrayList because putParcelableArrayList only takes that type, and uses
	 * the same key that onViewCreated reads.
	 */
	protected fun createArguments(aboutProductModels: List<Description>): Bundle {
		return Bundle().apply {
			putParcelableArrayList("DETAILS_LIST_PREF", ArrayList(aboutProductModels))
		}
	}

	override fun dispose() = false

	private fun setupRecyclerView() {
		val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		val productOptionsAdapter = AboutProductAdapter(menuController)
		val models = aboutProductModels
		// On a null or empty list the recycler is left without a layout manager or adapter, so
		// nothing is shown.
		if (!models.isNullOrEmpty()) {
			with(aboutProductRv) {
				this.layoutManager = layoutManager
				adapter = productOptionsAdapter
			}
			// Items are handed to the adapter only after it is attached to the recycler.
			productOptionsAdapter.setAboutProducts(models)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(menuResId, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		// Runs each time the menu is prepared, so the cart item is rebound from the cart manager
		// on every menu refresh.
		menuController.cartManager.bindCartMenu(menu, menuController)
		super.onPrepareOptionsMenu(menu)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// Throws ClassCastException in any other host, and it must come before
		// onPrepareOptionsMenu and setupRecyclerView, which both read menuController.
		menuController = activity as MenuActivity
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		Timber.d("onCreateView")
		return inflater.inflate(layoutResId, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Read here rather than in onCreate, so the list is reloaded each time the view is
		// recreated.
		aboutProductModels = arguments?.getParcelableArrayList("DETAILS_LIST_PREF")
		setToolbarTitle(getString(R.string.DETAILS))
		setupRecyclerView()
	}
}
