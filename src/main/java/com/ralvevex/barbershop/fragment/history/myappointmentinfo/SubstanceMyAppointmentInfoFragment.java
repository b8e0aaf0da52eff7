/*
 * Shows appointment details in a layout styled for the substance theme, extending a base fragment
 * that does most of the binding. Three views, the toolbar layout, the total duration and the total
 * price, are reached through read-only property delegates. Each getter passes its delegate a fixed
 * entry of the static property array, so the indices and the getters must stay in step. Money
 * values are formatted with the appointment's currency and become an empty string when it has
 * none. The Companion factory puts the appointment id into the fragment arguments.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import android.widget.TextView;

import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceMyAppointmentInfoFragment extends BaseMyAppointmentInfoFragment {
    // Property descriptors handed to the view-binding delegates
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    private HashMap viewCache;
    /**
     * Each delegate is built at construction with only a view id; the view itself is obtained in
     * the getValue call made by the matching getter.
     */
    private final ReadOnlyProperty substanceToolbarProperty = FragmentExtensionsKt.view(this,
            com.ralvevex.app14412.R.id.substance_toolbar);
    private final ReadOnlyProperty appointmentTotalDurationProperty = FragmentExtensionsKt.view(this,
            com.ralvevex.app14412.R.id.appointment_total_duration);
    private final ReadOnlyProperty appointmentTotalPriceProperty = FragmentExtensionsKt.view(this,
            com.ralvevex.app14412.R.id.appointment_total_price);

    static {
        // The order written here sets the indices the getters read: 0 toolbar, 1 duration, 2
        // price, so adding an entry means shifting those indices too.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl substanceToolbarReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceMyAppointmentInfoFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarReference);
        properties[0] = substanceToolbarReference;
        PropertyReference1Impl totalDurationReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceMyAppointmentInfoFragment.class), "appointmentTotalDuration",
                "getAppointmentTotalDuration()Landroid/widget/TextView;");
        Reflection.property1(totalDurationReference);
        properties[1] = totalDurationReference;
        PropertyReference1Impl totalPriceReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceMyAppointmentInfoFragment.class), "appointmentTotalPrice",
                "getAppointmentTotalPrice()Landroid/widget/TextView;");
        Reflection.property1(totalPriceReference);
        properties[2] = totalPriceReference;
        delegatedProperties = properties;
        Companion = new Companion();
    }

    private final TextView getAppointmentTotalDuration() {
        return (TextView) appointmentTotalDurationProperty.getValue(this, delegatedProperties[1]);
    }

    private final TextView getAppointmentTotalPrice() {
        return (TextView) appointmentTotalPriceProperty.getValue(this, delegatedProperties[2]);
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbarProperty.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, then the view cache is emptied.
        super.onDestroyView();
        getClearViewCache();
    }

    @Override
    protected void bindAppointment(AppointmentModel response) {
        // The base class binds the shared fields first; this override only adds the two totals
        // that this layout has.
        super.bindAppointment(response);
        // The integer duration fills the format argument of the string resource, so a duration of
        // 45 is substituted as 45 into that text.
        getAppointmentTotalDuration().setText(getString(com.ralvevex.app14412.R.string.TOTAL_APPOINTMENT_DURATION,
                new Object[]{Integer.valueOf(response.getDuration())}));
        TextView totalPriceView = getAppointmentTotalPrice();
        Currency currency = response.getCurrency();
        String amountText;
        // Without a currency the price is not formatted, and the null becomes an empty string
        // below, so the view is cleared rather than keeping old text.
        if (currency != null) {
            amountText = CurrencyFormatter.formatAmount(currency, response.getPrice());
        } else {
            amountText = null;
        }
        totalPriceView.setText(amountText == null ? "" : amountText);
    }

    @Override
    public void getClearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected String getShippingText() {
        // getAppointment() is called up to twice and must return a non-null appointment, or this
        // throws a NullPointerException on the first call.
        Currency currency = getAppointment().getCurrency();
        String amountText;
        if (currency != null) {
            // The shipping text is the appointment's deposit, formatted in its currency.
            amountText = CurrencyFormatter.formatAmount(currency, getAppointment().getDeposit());
        } else {
            amountText = null;
        }
        return amountText == null ? "" : amountText;
    }

    @Override
    protected String getDiscountText() {
        Currency currency = getAppointment().getCurrency();
        String amountText;
        // Uses the same null-currency rule as the shipping text, here applied to the discount
        // amount.
        if (currency != null) {
            amountText = CurrencyFormatter.formatAmount(currency, getAppointment().getDiscount());
        } else {
            amountText = null;
        }
        return amountText == null ? "" : amountText;
    }

    @Override
    protected int getDividerDrawableRes() {
        return com.ralvevex.app14412.R.drawable.recycler_profile_line_divider_substance;
    }

    @Override
    public int getLayoutId() {
        return com.ralvevex.app14412.R.layout.fragment_my_appointment_info_substance;
    }

    @Override
    protected void setupToolbar() {
        // Styles both the substance toolbar layout and the plain Toolbar found in the inflated
        // view; requireView throws IllegalStateException when the fragment has no view.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), (androidx.appcompat.widget.Toolbar) requireView().findViewById(com.ralvevex.app14412.R.id.toolbar));
    }

    public static final class Companion {
        private Companion() {}

        public final SubstanceMyAppointmentInfoFragment newInstance(int appointmentId) {
            SubstanceMyAppointmentInfoFragment fragment = new SubstanceMyAppointmentInfoFragment();
            // Attaching the id as arguments before the fragment is returned lets it survive
            // fragment recreation by the system.
            fragment.setArguments(BaseMyAppointmentInfoFragment.Companion.createArguments(appointmentId));
            return fragment;
        }
    }
}
