/*
 * Blueberry theme of the appointment details: its layout and divider, a toolbar with the fixed
 * details title, and deposit and discount lines with their labels, formatted in the appointment's
 * currency.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.ToolbarStyler;

/**
 * Blueberry-styled appointment details: a plain toolbar; deposit and discount with their labels.
 */
public final class BlueberryMyAppointmentInfoFragment extends BaseMyAppointmentInfoFragment {
    /**
     * Hides the base Companion. Its newInstance builds the fragment with the base class's
     * arguments, so the id key stays the one the base reads.
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_appointment_info_blueberry;
    }

    @Override
    protected int getDividerDrawableRes() {
        return R.drawable.recycler_profile_line_divider_blueberry;
    }

    @Override
    protected void setupToolbar() {
        // Runs from the base onViewCreated, after the layout is inflated, so requireView finds the
        // toolbar.
        Toolbar toolbar = requireView().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.APPOINTMENT_DETAILS);
        ToolbarStyler.setupBasicToolbar(getMenuController(), toolbar);
    }

    @Override
    protected String getShippingText() {
        // Without a currency the deposit line is empty and no amount is formatted; the discount
        // line below follows the same rule.
        return getAppointment().getCurrency() == null ? ""
                : getString(R.string.DEPOSIT_WITH_TEXT, CurrencyFormatter.formatAmount(getAppointment().getCurrency(), getAppointment().getDeposit()));
    }

    @Override
    protected String getDiscountText() {
        return getAppointment().getCurrency() == null ? ""
                : getString(R.string.DISCOUNT_WITH_TEXT, CurrencyFormatter.formatAmount(getAppointment().getCurrency(), getAppointment().getDiscount()));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The only shown way to set the id argument for this theme.
         */
        public final BlueberryMyAppointmentInfoFragment newInstance(int appointmentId) {
            BlueberryMyAppointmentInfoFragment fragment = new BlueberryMyAppointmentInfoFragment();
            fragment.setArguments(BaseMyAppointmentInfoFragment.Companion.createArguments(appointmentId));
            return fragment;
        }
    }
}
