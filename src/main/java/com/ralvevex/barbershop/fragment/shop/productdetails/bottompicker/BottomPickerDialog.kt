/*
 * A bottom sheet where the user picks a product's dimension options, and the chosen dimension goes
 * to a listener. newInstance keeps the listener on the instance and puts the product in the
 * arguments. onCreate takes the host MenuActivity as controller. onViewCreated then styles the
 * confirm button, builds a ProductOptionsController over the picker recycler and wires both
 * buttons. Confirming passes the selection on and closes only when no option is left unpicked;
 * otherwise an error toast is shown.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.bottompicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.product.model.Product
import com.ralvevex.barbershop.fragment.shop.productdetails.base.ProductOptionsController
import com.ralvevex.barbershop.util.toast.ToastUtil
import com.ralvevex.barbershop.view.ItemPickerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.widget.Button

class BottomPickerDialog : BottomSheetDialogFragment() {

	companion object {
		val className = BottomPickerDialog::class.java.name

		@JvmStatic
		fun newInstance(productModel: Product, onDimensionItemSelected: ItemPickerView.OnDimensionSelectedListener): BottomPickerDialog {
			return BottomPickerDialog().apply {
				// The listener is kept in a plain field, not the bundle, so a dialog recreated by
				// the system has none; confirmSelection checks isInitialized for that case.
				storeDimensionListener(onDimensionItemSelected)
				arguments = Bundle().apply { putParcelable("DIMENSIONS_LIST_PREF", productModel) }
			}
		}
	}

	private lateinit var menuController: MenuController

	private var productModel: Product? = null
	/**
	 * Assigned only when the arguments contain a product.
	 */
	private lateinit var optionsController: ProductOptionsController
	private lateinit var onDimensionItemSelected: ItemPickerView.OnDimensionSelectedListener

	private fun storeDimensionListener(dimensionListener: ItemPickerView.OnDimensionSelectedListener) {
		this.onDimensionItemSelected = dimensionListener
	}

	private fun setupClickListeners() {
		requireView().findViewById<Button>(R.id.confirmPickBtn).setOnClickListener { confirmSelection() }
		requireView().findViewById<View>(R.id.closeDialogIv).setOnClickListener { dismiss() }
	}

	private fun confirmSelection() {
		// The selection is reported only when every option is picked, and the dialog closes
		// whether or not a listener is set.
		if (!optionsController.hasUnpickedOption) {
			if (::onDimensionItemSelected.isInitialized) onDimensionItemSelected.onDimensionSelected(optionsController.selectedItem)
			dismiss()
		} else {
			// The toast is skipped if the fragment is no longer attached to a context.
			context?.let { ToastUtil.showErrorToast(it, R.string.CHOSE_ALL_OPTIONS, null) }
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.bottom_picker_layout, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		productModel = arguments?.getParcelable("DIMENSIONS_LIST_PREF")

		// menuController is already set because onCreate runs before onViewCreated.
		val screenFactory = menuController.shopScreenFactory
		screenFactory.styleButton(view.findViewById(R.id.confirmPickBtn), menuController, resources)

		val pickerValuesRecycler = view.findViewById<RecyclerView>(R.id.pickerValuesRecycler)
		productModel?.let {
			optionsController = ProductOptionsController(it, pickerValuesRecycler, menuController)
		}

		setupClickListeners()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Throws ClassCastException if the dialog is shown from any activity other than
		// MenuActivity.
		menuController = activity as MenuActivity
	}
}
