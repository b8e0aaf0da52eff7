/*
 * Shows the delivery providers in a bottom sheet and reports the one the user picks to a callback.
 * Callers build it through create(), which puts the provider list in the arguments bundle and
 * keeps the listener in a field. onCreate takes the host activity as the MenuController.
 * onViewCreated then builds the list from the arguments, or dismisses at once when the listener
 * was never set, and wires the close icon.
 */
package com.ralvevex.barbershop.fragment.shop.finalize.deliveryprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider
import com.ralvevex.barbershop.delivery.provider.list.DeliveryProviderAdapter as DeliveryProviderRecyclerAdapter
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

class DeliveryProviderDialogFragment : BottomSheetDialogFragment() {

    /**
     * The adapter is built lazily because it reads menuController and the listener, which are only
     * ready after create() and onCreate. Its first access is in setupRecycler, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    val recyclerAdapter by lazy { DeliveryProviderRecyclerAdapter(menuController, onSelectDeliveryProviderListener) }
    private lateinit var menuController: MenuController
    /**
     * Only initialize sets this, and it is held in memory only. An instance made by the
     * no-argument constructor without create(), such as one the framework rebuilds, never has it.
     */
    private lateinit var onSelectDeliveryProviderListener: (DeliveryProvider) -> Unit

    companion object Factory {

        private val TAG = DeliveryProviderDialogFragment::class.java.simpleName

        /**
         * Use this instead of the constructor so that both the arguments and the listener are set
         * before the fragment is shown.
         */
        fun create(deliveryProviders: ArrayList<DeliveryProvider>, listener: (DeliveryProvider) -> Unit): DeliveryProviderDialogFragment {
            val instance = DeliveryProviderDialogFragment()
            instance.initialize(deliveryProviders, listener)
            return instance
        }

        fun getTag() = TAG
    }

    private fun initialize(deliveryProviders: ArrayList<DeliveryProvider>, listener: (DeliveryProvider) -> Unit) {
        onSelectDeliveryProviderListener = listener

        val args = Bundle()
        args.putParcelableArrayList("DELIVERY_PROVIDES_PREF", deliveryProviders)
        arguments = args
    }

    private fun setupRecycler() {
        // This is null when no arguments bundle or key exists, and it is passed to the adapter as
        // it is.
        val deliveryProviders = arguments?.getParcelableArrayList<DeliveryProvider>("DELIVERY_PROVIDES_PREF")

        val linearLayoutManager = LinearLayoutManager(context)
        val recycler: RecyclerView = requireView().findViewById(ViewIds.recyclerView)
        recycler.layoutManager = linearLayoutManager
        recycler.adapter = recyclerAdapter
        recycler.addItemDecoration(DrawableDividerDecoration2(ContextCompat.getDrawable(recycler.context, R.drawable.recycler_payment_methods_divider_violet)))

        recyclerAdapter.setDeliveryProviders(deliveryProviders)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_delivery_provider, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Without a listener a selection could not be delivered, so the sheet closes before
        // anything reads the lazy adapter.
        if (!::onSelectDeliveryProviderListener.isInitialized) {
            dismiss()
            return
        }
        setupRecycler()
        val close: ImageView = requireView().findViewById(ViewIds.closeDialogIv)
        close.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity is not a MenuActivity.
        menuController = activity as MenuActivity
    }
}
