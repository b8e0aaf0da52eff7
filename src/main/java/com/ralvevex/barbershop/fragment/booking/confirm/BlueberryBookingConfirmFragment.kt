/*
 * Styles the booking confirmation screen with one flat brand color by overriding hooks of
 * BaseBookingConfirmFragment. The views it uses (toolbar, confirm, cash and card buttons, total
 * price text, coupon view), the presenter and menuController are all inherited, so this class only
 * tints them and chooses the layout and payment panel. The total price view is refreshed after
 * both showCalendarItem and bindStaffInfo, so it reflects whichever of the two ran last. The two
 * payment handlers mirror each other: the chosen button gets a filled brand tint with white text,
 * and the other gets a bordered outline with dark blue-grey text.
 */
package com.ralvevex.barbershop.fragment.booking.confirm

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.booking.model.CalendarItem
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BlueberryPaymentPanelFragment
import com.ralvevex.barbershop.util.ButtonStyles
import com.ralvevex.barbershop.util.ToolbarStyler
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt.tintDrawable
import com.ralvevex.barbershop.util.android.visibleIf
import com.ralvevex.barbershop.util.drawable.borderedButtonDrawable
import com.ralvevex.barbershop.view.coupon.BlueberryCouponView
import timber.log.Timber

class BlueberryBookingConfirmFragment : BaseBookingConfirmFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        ToolbarStyler.setupBasicToolbar(menuController, toolbar)
    }

    override fun showCalendarItem(calendarItem: CalendarItem) {
        super.showCalendarItem(calendarItem)
        // Runs after the base has shown the item, so the price view's visibility follows that
        // item's service list.
        updateTotalPriceView(calendarItem)
    }

    override fun createPaymentPanel(prepayPrice: Double, totalPrice: Double): BasePaymentPanelFragment {
        return BlueberryPaymentPanelFragment.newInstance(prepayPrice, totalPrice)
    }

    override fun updatePaymentOptions(calendarItem: CalendarItem) {
        super.updatePaymentOptions(calendarItem)
        val primaryColor = menuController.brandColor
        ButtonStyles.tintButtons(primaryColor, confirmBtn)
        // context!! throws if the fragment is detached, and requireView throws if no view exists.
        val darkBlueGreyColor = ContextCompat.getColor(context!!, R.color.text_dark_blue_grey)
        // The couponView cast below throws ClassCastException unless the layout supplies a
        // BlueberryCouponView.
        tintDrawable(requireView().findViewById<ImageView>(R.id.ivTotalTimePriceIcon).drawable, darkBlueGreyColor)
        (couponView as BlueberryCouponView).setApplyCouponButtonColor(primaryColor)
    }

    override fun bindStaffInfo(calendarItem: CalendarItem, selectedStaffId: Int) {
        super.bindStaffInfo(calendarItem, selectedStaffId)
        updateTotalPriceView(calendarItem)
    }

    // Shows the total price only when services are selected
    private fun updateTotalPriceView(calendarItem: CalendarItem) {
        totalPriceTv.visibleIf(calendarItem.services.isNotEmpty())
        // Visibility above is updated even when detached, but the text is set only while the
        // fragment is added.
        if (isAdded) {
            totalPriceTv.text = presenter.closeCloseables()
        }
    }

    /**
     * This layout must contain ivTotalTimePriceIcon and a BlueberryCouponView, because
     * updatePaymentOptions looks up the first and casts to the second.
     */
    override fun getLayoutId() = R.layout.fragment_booking_confirm_blueberry

    override fun onCashPaymentSelected() {
        val primaryColor = menuController.brandColor
        ButtonStyles.tintButtons(primaryColor, cashBtn)
        cashBtn.setTextColor(Color.WHITE)

        // Rebuilding the unselected button as an outline replaces any filled tint left from an
        // earlier selection, so switching back and forth stays consistent.
        creditCardBtn.background =
            borderedButtonDrawable(creditCardBtn.resources, primaryColor)
        creditCardBtn.setTextColor(
            ContextCompat.getColor(creditCardBtn.context!!, R.color.text_dark_blue_grey)
        )
    }

    override fun onCreditCardPaymentSelected() {
        val primaryColor = menuController.brandColor
        ButtonStyles.tintButtons(primaryColor, creditCardBtn)
        creditCardBtn.setTextColor(Color.WHITE)

        cashBtn.background =
            borderedButtonDrawable(cashBtn.resources, primaryColor)
        cashBtn.setTextColor(
            ContextCompat.getColor(cashBtn.context!!, R.color.text_dark_blue_grey)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The argument keys are plain strings, so any code that reads these arguments must use
         * exactly these names.
         */
        fun newInstance(calendarItem: CalendarItem, selectedStaffId: Int) =
            BlueberryBookingConfirmFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_CALENDAR_ITEM", calendarItem)
                    putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId)
                }
            }
    }
}
