/*
 * Drives a booking confirmation screen: it shows a calendar item's services and staff, offers cash
 * and credit card buttons, a payment-type list, a coupon entry and a comment field, and passes
 * user actions to a presenter built from the fragment arguments. The host activity must implement
 * MenuController; onAttach stores it, and onViewCreated uses it to read app settings, wire
 * listeners and lists, and then create the presenter and bind the item. The BookingConfirmView
 * callbacks update the screen: they flip the confirm area, show error toasts, open a payment panel
 * that reports back through onConfirm, or add a calendar event. Subclasses supply the layout, the
 * payment selection hooks and the panel.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.fragment.booking.confirm.paymentpanel.BasePaymentPanelFragment;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.booking.calendaritem.CalendarItemAdapter;
import com.ralvevex.barbershop.menu.payment.PaymentTypeAdapter;
import com.ralvevex.barbershop.menu.payment.SimplePaymentTypeAdapter;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.booking.model.BookingConfirmResponse;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.util.CalendarEventHelper;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.coupon.BaseCouponView;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

/**
 * Abstract base for confirmation screens; a subclass's layout must contain every view id looked up
 * by the delegates below, or the getters fail when first read.
 */
public abstract class BaseBookingConfirmFragment extends BaseFragment implements BookingConfirmView {

    // Property references used by the view delegates below
    static final KProperty[] $$delegatedProperties;

    /**
     * Holder for the static getTag accessor.
     */
    public static final BaseBookingConfirmFragment.Companion Companion;

    /**
     * Simple class name, returned by Companion.getTag.
     */
    private static final String TAG;

    static {
        // Builds one property reference per view delegate; index i is passed to the delegate read
        // by the matching getter, so adding a view means growing this array and keeping the
        // indexes aligned.
        KProperty[] properties = new KProperty[13];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[0] = toolbarProperty;
        PropertyReference1Impl servicesRvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "servicesRv",
                "getServicesRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(servicesRvProperty);
        properties[1] = servicesRvProperty;
        PropertyReference1Impl paymentsRvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "paymentsRv",
                "getPaymentsRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(paymentsRvProperty);
        properties[2] = paymentsRvProperty;
        PropertyReference1Impl totalPriceTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "totalPriceTv",
                "getTotalPriceTv()Landroid/widget/TextView;");
        Reflection.property1(totalPriceTvProperty);
        properties[3] = totalPriceTvProperty;
        PropertyReference1Impl staffIvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "staffIv",
                "getStaffIv()Lde/hdodenhof/circleimageview/CircleImageView;");
        Reflection.property1(staffIvProperty);
        properties[4] = staffIvProperty;
        PropertyReference1Impl staffNameTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "staffNameTv",
                "getStaffNameTv()Landroid/widget/TextView;");
        Reflection.property1(staffNameTvProperty);
        properties[5] = staffNameTvProperty;
        PropertyReference1Impl commentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "comment",
                "getComment()Lcom/google/android/material/textfield/TextInputEditText;");
        Reflection.property1(commentProperty);
        properties[6] = commentProperty;
        PropertyReference1Impl cashBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "cashBtn",
                "getCashBtn()Landroid/widget/Button;");
        Reflection.property1(cashBtnProperty);
        properties[7] = cashBtnProperty;
        PropertyReference1Impl creditCardBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "creditCardBtn",
                "getCreditCardBtn()Landroid/widget/Button;");
        Reflection.property1(creditCardBtnProperty);
        properties[8] = creditCardBtnProperty;
        PropertyReference1Impl confirmVfProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "confirmVf",
                "getConfirmVf()Landroid/widget/ViewFlipper;");
        Reflection.property1(confirmVfProperty);
        properties[9] = confirmVfProperty;
        PropertyReference1Impl confirmBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "confirmBtn",
                "getConfirmBtn()Landroid/widget/Button;");
        Reflection.property1(confirmBtnProperty);
        properties[10] = confirmBtnProperty;
        PropertyReference1Impl couponViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "couponView",
                "getCouponView()Lcom/ralvevex/barbershop/view/coupon/BaseCouponView;");
        Reflection.property1(couponViewProperty);
        properties[11] = couponViewProperty;
        PropertyReference1Impl paymentTypeContainerLlProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingConfirmFragment.class), "paymentTypeContainerLl",
                "getPaymentTypeContainerLl()Landroid/widget/LinearLayout;");
        Reflection.property1(paymentTypeContainerLlProperty);
        properties[12] = paymentTypeContainerLlProperty;
        // The array is assigned before Companion and TAG, so it is complete before any getter can
        // run.
        $$delegatedProperties = properties;
        Companion = new BaseBookingConfirmFragment.Companion();
        TAG = BaseBookingConfirmFragment.class.getSimpleName();
    }

    /**
     * Host activity cast in onAttach; it supplies app settings, the image loader and adapter
     * dependencies, so it must be set before onViewCreated runs.
     */
    protected MenuController menuController;

    /**
     * Each delegate resolves its view id from this fragment's view when its getter is read.
     */
    private final ReadOnlyProperty toolbar$delegate = FragmentExtensionsKt.view(this, R.id.toolbar);

    private final ReadOnlyProperty servicesRv$delegate = FragmentExtensionsKt.view(this, R.id.recycler_services);

    private final ReadOnlyProperty paymentsRv$delegate = FragmentExtensionsKt.view(this, R.id.recycler_payment_types);

    private final ReadOnlyProperty totalPriceTv$delegate = FragmentExtensionsKt.view(this, R.id.total_time_price);

    private final ReadOnlyProperty staffIv$delegate = FragmentExtensionsKt.view(this, R.id.staff_image);

    private final ReadOnlyProperty staffNameTv$delegate = FragmentExtensionsKt.view(this, R.id.staff_name);

    private final ReadOnlyProperty comment$delegate = FragmentExtensionsKt.view(this, R.id.comment);

    private final ReadOnlyProperty cashBtn$delegate = FragmentExtensionsKt.view(this, R.id.cash);

    private final ReadOnlyProperty creditCardBtn$delegate = FragmentExtensionsKt.view(this, R.id.credit_card);

    private final ReadOnlyProperty confirmVf$delegate = FragmentExtensionsKt.view(this, R.id.button_view_flipper);

    private final ReadOnlyProperty confirmBtn$delegate = FragmentExtensionsKt.view(this, R.id.confirm_button_booking);

    private final ReadOnlyProperty couponView$delegate = FragmentExtensionsKt.view(this, R.id.coupon_view);

    private final ReadOnlyProperty paymentTypeContainerLl$delegate = FragmentExtensionsKt.view(this, R.id.payment_type_container);

    /**
     * Latest panel from updatePaymentAmount; onConfirm dismisses it, so that callback relies on
     * this having been set first.
     */
    private BasePaymentPanelFragment panelFragment;

    private CalendarItemAdapter bookingConfirmServicesAdapter;

    private PaymentTypeAdapter bookingPaymentTypeAdapter;

    /**
     * Assigned only in onViewCreated, and only when the arguments hold a calendar item; every
     * click handler and callback dereferences it.
     */
    protected AbstractBookingConfirmFragment presenter;

    /**
     * Selection read from the app config storage in onViewCreated; payment button visibility and
     * the payment-type list both depend on it.
     */
    protected AppSettings appSettings;

    /**
     * Created with this fragment in onViewCreated; receives permission results and adds booking
     * events to the calendar.
     */
    private CalendarEventHelper calendarHelper;

    private HashMap viewCache;

    /**
     * Layout resource inflated in onCreateView; it must hold all the delegated view ids.
     */
    public abstract int getLayoutId();

    /**
     * Subclass hook run before the presenter call when cash is chosen, both on click and as the
     * default in updatePaymentOptions.
     */
    public abstract void onCashPaymentSelected();

    public abstract void onCreditCardPaymentSelected();

    /**
     * Builds the panel that updatePaymentAmount shows; amount and depositAmount pass through
     * unchanged.
     */
    public abstract BasePaymentPanelFragment createPaymentPanel(double amount, double depositAmount);

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue(this, $$delegatedProperties[0]);
    }

    protected final RecyclerView getServicesRv() {
        return (RecyclerView) this.servicesRv$delegate.getValue(this, $$delegatedProperties[1]);
    }

    protected final RecyclerView getPaymentsRv() {
        return (RecyclerView) this.paymentsRv$delegate.getValue(this, $$delegatedProperties[2]);
    }

    protected final TextView getTotalPriceTv() {
        return (TextView) this.totalPriceTv$delegate.getValue(this, $$delegatedProperties[3]);
    }

    protected final CircleImageView getStaffIv() {
        return (CircleImageView) this.staffIv$delegate.getValue(this, $$delegatedProperties[4]);
    }

    protected final TextView getStaffNameTv() {
        return (TextView) this.staffNameTv$delegate.getValue(this, $$delegatedProperties[5]);
    }

    protected final TextInputEditText getComment() {
        return (TextInputEditText) this.comment$delegate.getValue(this, $$delegatedProperties[6]);
    }

    protected final Button getCashBtn() {
        return (Button) this.cashBtn$delegate.getValue(this, $$delegatedProperties[7]);
    }

    protected final Button getCreditCardBtn() {
        return (Button) this.creditCardBtn$delegate.getValue(this, $$delegatedProperties[8]);
    }

    protected final ViewFlipper getConfirmVf() {
        return (ViewFlipper) this.confirmVf$delegate.getValue(this, $$delegatedProperties[9]);
    }

    protected final Button getConfirmBtn() {
        return (Button) this.confirmBtn$delegate.getValue(this, $$delegatedProperties[10]);
    }

    protected final BaseCouponView getCouponView() {
        return (BaseCouponView) this.couponView$delegate.getValue(this, $$delegatedProperties[11]);
    }

    protected final LinearLayout getPaymentTypeContainerLl() {
        return (LinearLayout) this.paymentTypeContainerLl$delegate.getValue(this, $$delegatedProperties[12]);
    }

    protected final AbstractBookingConfirmFragment getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView", new Object[0]);
        // Inflates without attaching to the container, as Fragment requires, because the framework
        // adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // Must run before setupPaymentTypes, which reads the available payment providers from
        // these settings.
        this.appSettings = menuController.getAppConfigStorage().getSelection();
        this.calendarHelper = new CalendarEventHelper(this);
        // Listeners and adapters are set up before the presenter exists; the handlers read the
        // presenter only when a click comes, by which time the creation below has run.
        this.setupClickListeners();
        this.setupServicesList();
        this.setupPaymentTypes();
        Bundle arguments = this.getArguments();
        // Arguments are mandatory; a fragment created without them fails here with a
        // NullPointerException.
        if (arguments == null) {
            throw new NullPointerException();
        }

        CalendarItem calendarItem = (CalendarItem) arguments.getParcelable("EXTRA_CALENDAR_ITEM");
        // Bundle.getInt returns 0 when the key is absent; -1 selects the any-staff display in
        // bindStaffInfo.
        int selectedStaffId = arguments.getInt("EXTRA_SELECTED_STAFF_ID");
        if (calendarItem != null) {
            // The presenter is created before updatePaymentOptions because that method calls
            // presenter methods right away.
            this.presenter = new BookingConfirmPresenter(this, menuController, calendarItem, selectedStaffId);
            this.updatePaymentOptions(calendarItem);
            this.bindStaffInfo(calendarItem, selectedStaffId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        // Checks that the context implements MenuController before the unchecked cast on the next
        // line.
        ContextKt.castContext(context, MenuController.class);
        this.menuController = (MenuController) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        // The title is reset on every resume so it is correct after returning from another screen.
        this.getToolbar().setTitle(this.getString(R.string.CONFIRMATION));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none outlive the destroyed view hierarchy.
        this.clearViewCache();
    }

    private final void setupClickListeners() {
        // The fragment itself receives the coupon view's button events, through onApplyCoupon.
        this.getCouponView().setOnButtonsClickListener(this);
        this.getCashBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Timber.d("onCashButtonClicked", new Object[0]);
                BaseBookingConfirmFragment.this.onCashPaymentSelected();
                // Order per click: the subclass hook, then presenter.onConfirmClicked, then the
                // payment-type panel collapses.
                BaseBookingConfirmFragment.this.getPresenter().onConfirmClicked();
                BaseBookingConfirmFragment.this.hidePaymentPanel();
            }
        });
        this.getCreditCardBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Timber.d("onCreditCardButtonClicked", new Object[0]);
                // Order per click: the subclass hook, then presenter.onBackClicked, then the
                // payment-type panel expands.
                BaseBookingConfirmFragment.this.onCreditCardPaymentSelected();
                BaseBookingConfirmFragment.this.getPresenter().onBackClicked();
                BaseBookingConfirmFragment.this.showPaymentPanel();
            }
        });
        this.getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Timber.d("onConfirmButtonClicked", new Object[0]);
                // Passes the comment text, or "null" if getText returns null, because
                // String.valueOf is used, together with the coupon code.
                BaseBookingConfirmFragment.this.getPresenter().showDialog(String.valueOf(BaseBookingConfirmFragment.this.getComment().getText()), BaseBookingConfirmFragment.this.getCouponView().getCouponCode());
            }
        });
    }

    private final void showPaymentPanel() {
        LinearLayout container = this.getPaymentTypeContainerLl();
        // Made visible before the animation starts, so a panel left at scale 0 by hidePaymentPanel
        // grows back to full size on screen.
        ViewKt.visible(container);
        container.animate().scaleX(1.0F).scaleY(1.0F).start();
    }

    private final void hidePaymentPanel() {
        // The panel shrinks to scale 0 first and is set to gone only in the end action, so the
        // collapse stays visible and the layout then reclaims its space.
        this.getPaymentTypeContainerLl().animate().scaleX(0.0F).scaleY(0.0F).withEndAction(new Runnable() {
            @Override
            public final void run() {
                ViewKt.gone(BaseBookingConfirmFragment.this.getPaymentTypeContainerLl());
            }
        }).start();
    }

    private final void setupServicesList() {
        RecyclerView recycler = this.getServicesRv();
        recycler.setHasFixedSize(true);
        Activity activity = getActivity();
        // Orientation 1 is vertical in RecyclerView, with no reversed layout.
        recycler.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        this.bookingConfirmServicesAdapter = new CalendarItemAdapter(menuController);
        recycler.setAdapter(this.bookingConfirmServicesAdapter);
    }

    protected void setupPaymentTypes() {
        RecyclerView recycler = this.getPaymentsRv();
        recycler.setHasFixedSize(true);
        Activity activity = getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // Adapter callback: the generic invoke unboxes the Number id to an int, forwards it to the
        // typed overload and returns Unit, as the Kotlin Function1 signature needs.
        Function1 itemSelectedListener = new Function1() {
            @Override
            public Object invoke(Object id) {
                this.invoke(((Number) id).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int id) {
                // The id chosen in the payment-type list goes to the presenter's
                // setSelectedStaffId.
                BaseBookingConfirmFragment.this.getPresenter().setSelectedStaffId(id);
            }
        };
        PaymentTypeAdapter adapter = new SimplePaymentTypeAdapter(menuController, itemSelectedListener);
        // Rows come from the providers listed in appSettings, which is why onViewCreated assigns
        // appSettings before calling this method.
        adapter.setLoginTypes(appSettings.getAvailablePaymentProviders());
        this.bookingPaymentTypeAdapter = adapter;
        recycler.setAdapter(this.bookingPaymentTypeAdapter);
    }

    @Override
    public void showCalendarItem(CalendarItem calendarItem) {
        // Replaces the item shown in the services list; bindStaffInfo sets it the same way when
        // the view is built.
        bookingConfirmServicesAdapter.setCalendarItem(calendarItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the calendar helper can continue an event insert that waited for
        // permission.
        calendarHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onApplyCoupon(String couponText) {
        // An empty code is rejected locally with an invalid-code toast, and only non-empty text
        // reaches the presenter.
        if (couponText.length() == 0) {
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            // Shows the error toast with a string resource and no message, using the helper's
            // defaults for the rest.
            ToastUtil.showErrorToast$default(context, Integer.valueOf(R.string.ERROR_COUPON_CODE_IS_INVALID), null, 4, null);
        } else {
            presenter.applyCoupon(couponText);
        }
    }

    @Override
    public void onPaymentInfo(CouponModel couponModel) {
        // The coupon model is not read; the callback only switches the coupon view to its approved
        // state.
        this.getCouponView().showApproved();
    }

    @Override
    public void onRequestApplyCouponError(Integer resId, String message) {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        ToastUtil.showErrorToast(context, resId, message);
        // The coupon container is hidden after any coupon error.
        this.getCouponView().hideCouponContainer();
    }

    @Override
    public void updatePaymentAmount(double amount, double depositAmount) {
        // A new panel is created on each call and replaces the stored reference, which onConfirm
        // later dismisses.
        this.panelFragment = this.createPaymentPanel(amount, depositAmount);
        BasePaymentPanelFragment panel = this.panelFragment;
        // Registering this fragment routes the panel's confirm button to onConfirm.
        panel.setOnConfirmButtonClickListener(this);
        panel.show(this.getFragmentManager(), BasePaymentPanelFragment.Companion.getTag());
    }

    @Override
    public void onConfirm(boolean isFull) {
        Timber.d("onConfirmButtonClicked, isFull = " + isFull, new Object[0]);
        // The panel is dismissed before the dialog request, so the two never stay on screen
        // together; isFull passes straight through to the presenter.
        panelFragment.dismiss();
        presenter.showConfirmDialog(String.valueOf(this.getComment().getText()), this.getCouponView().getCouponCode(), isFull);
    }

    @Override
    public void onRequestBookingConfirmError(Integer resId, String message) {
        Timber.d("onRequestBookingConfirmError", new Object[0]);
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        ToastUtil.showErrorToast(context, resId, message);
        // After an error the flipper returns to child 0, the state also restored in
        // onDiscountSelected.
        this.getConfirmVf().setDisplayedChild(0);
    }

    @Override
    public void showProgress() {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        // Shows a toast with the CHOOSE_CREDIT_SYSTEM_LABEL resource through the error toast
        // helper, and does not change the confirm flipper.
        ToastUtil.showErrorToast$default(context, Integer.valueOf(R.string.CHOOSE_CREDIT_SYSTEM_LABEL), null, 4, null);
    }

    @Override
    public void hideProgress() {
        // Switches the flipper to child 1; error and discount callbacks switch it back to child 0.
        this.getConfirmVf().setDisplayedChild(1);
    }

    public void updatePaymentOptions(CalendarItem calendarItem) {
        // Payment buttons are only offered when at least one service has a price
        boolean isPriceSet = false;
        for (BookingService service : calendarItem.getServices()) {
            if (!service.getPrices().isEmpty()) {
                isPriceSet = true;
                break;
            }
        }

        // Each button shows only when its method is enabled and a price exists. Example: cash
        // enabled, card enabled, one service with a price, so both buttons show; with no priced
        // service, both are hidden whatever the settings say.
        ViewKt.visibleIf$default(this.getCashBtn(), appSettings.isCashPaymentAvailable() && isPriceSet, 0, null, null, 14, null);
        ViewKt.visibleIf$default(this.getCreditCardBtn(), appSettings.isCreditCardPaymentAvailable() && isPriceSet, 0, null, null, 14, null);

        // Picks a default method: cash wins when both are enabled, card is used only when cash is
        // off, and neither hook runs when both are off. This choice ignores isPriceSet.
        if (appSettings.isCashPaymentAvailable()) {
            this.onCashPaymentSelected();
            presenter.onConfirmClicked();
        } else if (appSettings.isCreditCardPaymentAvailable()) {
            this.onCreditCardPaymentSelected();
            presenter.onBackClicked();
        }

        // The payment-type panel opens on its own only when card is the sole method; with cash
        // enabled it starts collapsed until the card button is pressed.
        if (appSettings.isCreditCardPaymentAvailable() && !appSettings.isCashPaymentAvailable()) {
            this.showPaymentPanel();
        }

        // Runs in every branch, so a list row is preselected even when neither method is enabled.
        bookingPaymentTypeAdapter.selectFirst();
    }

    @Override
    public boolean dispose() {
        // Always reports false to the caller.
        return false;
    }

    protected void bindStaffInfo(CalendarItem calendarItem, int staffId) {
        bookingConfirmServicesAdapter.setCalendarItem(calendarItem);
        // A selected staff id shows the first staff of the item; Kotlin's first throws
        // NoSuchElementException if that list is empty. With -1, the placeholder image and the ANY
        // string are shown.
        if (staffId != -1) {
            menuController.getImageLoader().loadImage(CollectionsKt.first(calendarItem.getStaffs()).getImageName(), R.drawable.placeholder_user_image, this.getStaffIv());
            this.getStaffNameTv().setText(CollectionsKt.first(calendarItem.getStaffs()).getName());
        } else {
            this.getStaffIv().setImageResource(R.drawable.placeholder_user_image);
            this.getStaffNameTv().setText(this.getString(R.string.ANY));
        }
    }

    @Override
    public void onDiscountSelected(final BookingConfirmResponse response) {
        // The flipper goes back to child 0 before the calendar insert starts.
        this.getConfirmVf().setDisplayedChild(0);
        // The presenter is told through onCalendarEventAdded only when the helper invokes this
        // callback, and it gets the purchase response from the same response.
        calendarHelper.addCalendarEvent(response.getBookingInfo(), new Function0() {
            @Override
            public Object invoke() {
                BaseBookingConfirmFragment.this.getPresenter().onCalendarEventAdded(response.getPurchaseResponse());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void clearViewCache() {
        // Tolerates a cache that was never created.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            // Returns TAG, the simple class name.
            return BaseBookingConfirmFragment.TAG;
        }
    }
}
