/*
 * Styles the same booking confirmation screen with a brand gradient instead of a flat color,
 * overriding the same base hooks. It adds a SubstanceToolbarLayout found by id, which it passes to
 * ToolbarStyler together with the inherited toolbar once the base view setup has run. The total
 * price text is set from presenter.cancelJob() after both showCalendarItem and bindStaffInfo.
 * Payment selection swaps backgrounds: the chosen button gets a solid gradient with white text,
 * and the other gets a layered gradient with dark blue-grey text.
 */
package com.ralvevex.barbershop.fragment.booking.confirm

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.booking.model.CalendarItem
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.SubstancePaymentPanelFragment
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt
import com.ralvevex.barbershop.util.drawable.gradientButtonDrawable
import com.ralvevex.barbershop.util.drawable.layeredGradientButtonDrawable
import com.ralvevex.barbershop.view.coupon.SubstanceCouponView
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout
import timber.log.Timber

class SubstanceBookingConfirmFragment : BaseBookingConfirmFragment() {

    /**
     * Bound to R.id.substance_toolbar in this fragment's layout, so read it only after the view is
     * inflated, as onViewCreated does.
     */
    private val substanceToolbar: SubstanceToolbarLayout by FragmentExtensionsKt.view(this, R.id.substance_toolbar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarStyler.setupSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun showCalendarItem(calendarItem: CalendarItem) {
        super.showCalendarItem(calendarItem)
        // Unlike the flat-color theme, this sets the text without an isAdded check and never
        // changes the view's visibility.
        totalPriceTv.text = presenter.cancelJob()
    }

    override fun createPaymentPanel(prepayPrice: Double, totalPrice: Double): BasePaymentPanelFragment {
        return SubstancePaymentPanelFragment.newInstance(prepayPrice, totalPrice)
    }

    override fun updatePaymentOptions(calendarItem: CalendarItem) {
        super.updatePaymentOptions(calendarItem)
        val gradient = menuController.brandGradient
        // Replaces the confirm button's whole background with the gradient drawable. The cast
        // below throws unless the layout supplies a SubstanceCouponView.
        confirmBtn.background =
            gradientButtonDrawable(resources, gradient)
        (couponView as SubstanceCouponView).setApplyCouponButtonColor(gradient)
    }

    override fun bindStaffInfo(calendarItem: CalendarItem, selectedStaffId: Int) {
        super.bindStaffInfo(calendarItem, selectedStaffId)
        totalPriceTv.text = presenter.cancelJob()
    }

    override fun getLayoutId() = R.layout.fragment_booking_confirm_substance

    /**
     * Both buttons' backgrounds and text colors are set on every call, so repeated or alternating
     * selections always end in a consistent pair.
     */
    override fun onCashPaymentSelected() {
        val gradient = menuController.brandGradient
        creditCardBtn.background =
            layeredGradientButtonDrawable(creditCardBtn.resources, gradient)
        creditCardBtn.setTextColor(
            ContextCompat.getColor(creditCardBtn.context!!, R.color.text_dark_blue_grey)
        )
        cashBtn.background =
            gradientButtonDrawable(cashBtn.resources, gradient)
        cashBtn.setTextColor(Color.WHITE)
    }

    override fun onCreditCardPaymentSelected() {
        val gradient = menuController.brandGradient
        creditCardBtn.background =
            gradientButtonDrawable(creditCardBtn.resources, gradient)
        creditCardBtn.setTextColor(Color.WHITE)
        cashBtn.background =
            layeredGradientButtonDrawable(cashBtn.resources, gradient)
        // context!! throws if the button is no longer attached to a context.
        cashBtn.setTextColor(
            ContextCompat.getColor(cashBtn.context!!, R.color.text_dark_blue_grey)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Uses the same string keys as the flat-color theme, so both variants produce identical
         * arguments.
         */
        fun newInstance(calendarItem: CalendarItem, selectedStaffId: Int) =
            SubstanceBookingConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_CALENDAR_ITEM", calendarItem)
                    putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId)
                }
            }
    }
}
