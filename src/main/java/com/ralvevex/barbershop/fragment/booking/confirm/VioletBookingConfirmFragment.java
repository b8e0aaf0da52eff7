/*
 * Violet-themed variant of the booking confirmation screen, built on BaseBookingConfirmFragment:
 * it supplies its own layout, a branded toolbar, a Substance payment panel, a confirm button in
 * the brand colour and colours for the cash and credit-card buttons. Four views are looked up
 * lazily through Kotlin read-only property delegates, each paired with a property reference from a
 * static array. onViewCreated sets up the discounts RecyclerView and its adapter. showCalendarItem
 * later fills that adapter with only the discounted services and copies price texts into the
 * subtotal and total views. Instances are built through Companion.newInstance, which packs the
 * calendar item and staff id into the fragment arguments.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.SubstancePaymentPanelFragment;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.service.BookingPricesKt;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service2.ServiceAdapter;
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class VioletBookingConfirmFragment extends BaseBookingConfirmFragment {
    // Property references handed to the view-binding delegates
    static final KProperty[] delegatedProperties;
    public static final VioletBookingConfirmFragment.Companion Companion;
    /**
     * Created in setupDiscountsList during onViewCreated, so showCalendarItem works only after the
     * view has been created.
     */
    private ServiceAdapter discountsAdapter;
    /**
     * Emptied by clearViewCache when the view is destroyed; clearViewCache also accepts a null
     * map.
     */
    private HashMap findViewCache;
    /**
     * Each delegate resolves its view by id when its getter calls getValue with the matching entry
     * of delegatedProperties.
     */
    private final ReadOnlyProperty discountContainerDelegate = FragmentExtensionsKt.view(this,
            R.id.container_discount);
    private final ReadOnlyProperty subtotalViewDelegate = FragmentExtensionsKt.view(this,
            R.id.subtotal_price);
    private final ReadOnlyProperty recyclerDiscountDelegate = FragmentExtensionsKt.view(this,
            R.id.recycler_discounts);
    private final ReadOnlyProperty totalViewDelegate = FragmentExtensionsKt.view(this,
            R.id.btnTotalPrice);

    static {
        // The slot order is fixed by the getters below: 0 discountContainer, 1 subtotalView, 2
        // recyclerDiscount, 3 totalView. Reordering these entries would hand a delegate the wrong
        // property reference.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl discountContainerProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletBookingConfirmFragment.class), "discountContainer",
                "getDiscountContainer()Landroid/widget/LinearLayout;");
        Reflection.property1(discountContainerProperty);
        properties[0] = discountContainerProperty;
        PropertyReference1Impl subtotalViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletBookingConfirmFragment.class), "subtotalView",
                "getSubtotalView()Landroid/widget/TextView;");
        Reflection.property1(subtotalViewProperty);
        properties[1] = subtotalViewProperty;
        PropertyReference1Impl recyclerDiscountProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletBookingConfirmFragment.class), "recyclerDiscount",
                "getRecyclerDiscount()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(recyclerDiscountProperty);
        properties[2] = recyclerDiscountProperty;
        PropertyReference1Impl totalViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletBookingConfirmFragment.class), "totalView",
                "getTotalView()Landroid/widget/TextView;");
        Reflection.property1(totalViewProperty);
        properties[3] = totalViewProperty;
        delegatedProperties = properties;
        // Companion is created only after the property array is filled, at the end of class
        // initialisation.
        Companion = new VioletBookingConfirmFragment.Companion();
    }

    private final LinearLayout getDiscountContainer() {
        return (LinearLayout) discountContainerDelegate.getValue(this, delegatedProperties[0]);
    }

    private final RecyclerView getRecyclerDiscount() {
        return (RecyclerView) recyclerDiscountDelegate.getValue(this, delegatedProperties[2]);
    }

    private final TextView getSubtotalView() {
        return (TextView) subtotalViewDelegate.getValue(this, delegatedProperties[1]);
    }

    private final TextView getTotalView() {
        return (TextView) totalViewDelegate.getValue(this, delegatedProperties[3]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first, so the toolbar and menu controller used below are already
        // available.
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
        // This must run here because showCalendarItem writes into the adapter created by this
        // call.
        setupDiscountsList();
    }

    private final void setupDiscountsList() {
        RecyclerView recyclerDiscounts = getRecyclerDiscount();
        // Fixed size tells the RecyclerView that changes to the adapter's contents do not change
        // its own dimensions.
        recyclerDiscounts.setHasFixedSize(true);
        // The list is vertical and not reversed.
        recyclerDiscounts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.discountsAdapter = new ServiceAdapter(getMenuController());
        recyclerDiscounts.setAdapter(this.discountsAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base teardown, so later lookups cannot reuse views
        // from the destroyed layout.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap findViewCache = this.findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void showCalendarItem(CalendarItem calendarItem) {
        animateContainerIn();
        // The subtotal shows the current text of the total price view, so it reflects whatever
        // that view already displays.
        getSubtotalView().setText(getTotalPriceTv().getText());
        // The total view takes its text from the presenter's cancelJob() result.
        getTotalView().setText(getPresenter().cancelJob());
        ArrayList<BookingService> services = new ArrayList<>();
        // Only services that isDiscounted accepts are kept. For example, with three services of
        // which only one is discounted, the adapter receives a one-item list; with none it
        // receives an empty list.
        for (BookingService service : calendarItem.getServices()) {
            if (BookingPricesKt.isDiscounted(service)) {
                services.add(service);
            }
        }
        this.discountsAdapter.setServices(services);
    }

    private final void animateContainerIn() {
        LinearLayout discountContainer = getDiscountContainer();
        // The container is made visible when the animation starts and then scaled to full size on
        // both axes; if its scale is already 1, the animation only reveals it.
        discountContainer.animate()
                .withStartAction(() -> ViewKt.visible(discountContainer))
                .scaleX(1.0F)
                .scaleY(1.0F)
                .start();
    }

    @Override
    public BasePaymentPanelFragment createPaymentPanel(double subtotal, double deposit) {
        // The subtotal and deposit are passed unchanged to the Substance panel factory.
        return SubstancePaymentPanelFragment.Companion.newInstance(subtotal, deposit);
    }

    @Override
    public void updatePaymentOptions(CalendarItem calendarItem) {
        // The base logic runs first, so the brand-coloured solid background set below is the last
        // one applied to the confirm button.
        super.updatePaymentOptions(calendarItem);
        Button confirmButton = getConfirmBtn();
        Resources resources = getResources();
        confirmButton.setBackground(ButtonDrawables.solidButtonDrawable(
                resources, getMenuController().getBrandColor()));
    }

    @Override
    protected void bindStaffInfo(CalendarItem calendarItem, int staffId) {
        super.bindStaffInfo(calendarItem, staffId);
        // In the visibleIf$default call below, the mask 14 (binary 1110) makes the three
        // parameters after the boolean take their Kotlin default values, so the explicit 0 and
        // nulls are ignored.
        TextView totalPriceView = getTotalPriceTv();
        // The total price is shown only when the app settings offer at least one payment provider. A
        // null list counts as empty.
        ViewKt.visibleIf$default(totalPriceView,
                !CollectionExtensionsKt.isNullOrEmpty(appSettings.getAvailablePaymentProviders()),
                0, null, null, 14, null);
        // When the fragment is added, the text comes from the presenter's cancelJob() instead.
        if (isAdded()) {
            // When the fragment is not added, the text set earlier is left unchanged.
            totalPriceView.setText(getPresenter().cancelJob());
        }
    }

    @Override
    protected void setupPaymentTypes() {
        super.setupPaymentTypes();
        RecyclerView paymentsRecycler = getPaymentsRv();
        // requireNonNull throws if the fragment has no context at this point.
        Context context = Objects.requireNonNull(getContext());
        Drawable divider = ContextCompat.getDrawable(context,
                R.drawable.recycler_payment_methods_divider_violet);
        // Each call adds one more decoration, so running this setup twice would draw the divider
        // twice.
        paymentsRecycler.addItemDecoration(new DrawableDividerDecoration2(divider));
    }

    @Override
    public void onCashPaymentSelected() {
        // Both colours are read each time, and getContext() must not be null.
        int green = ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.violet_green);
        int blue = ContextCompat.getColor(Objects.requireNonNull(getContext()),
                R.color.violet_payment_method_border);
        getCreditCardBtn();
        // The unselected credit-card button gets white and border-colour arguments, while the
        // selected cash button gets green, green and white.
        ButtonDrawables.styleButton(getCreditCardBtn(), Color.WHITE, blue, blue);
        ButtonDrawables.styleButton(getCashBtn(), green, green, Color.WHITE);
    }

    @Override
    public void onCreditCardPaymentSelected() {
        // This mirrors onCashPaymentSelected with the two buttons swapped.
        int green = ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.violet_green);
        int blue = ContextCompat.getColor(Objects.requireNonNull(getContext()),
                R.color.violet_payment_method_border);
        // The credit-card button is now the one styled green, and the cash button gets the white
        // and border-colour arguments.
        ButtonDrawables.styleButton(getCreditCardBtn(), green, green, Color.WHITE);
        ButtonDrawables.styleButton(getCashBtn(), Color.WHITE, blue, blue);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_confirm_violet;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The calendar item and staff id go into the fragment arguments, which Android keeps when
         * it re-creates the fragment. The keys used here must match the ones read back from the
         * arguments.
         */
        public final VioletBookingConfirmFragment newInstance(CalendarItem calendarItem, int selectedStaffId) {
            VioletBookingConfirmFragment fragment = new VioletBookingConfirmFragment();
            Bundle extras = new Bundle();
            extras.putParcelable("EXTRA_CALENDAR_ITEM", calendarItem);
            extras.putInt("EXTRA_SELECTED_STAFF_ID", selectedStaffId);
            fragment.setArguments(extras);
            return fragment;
        }
    }
}
