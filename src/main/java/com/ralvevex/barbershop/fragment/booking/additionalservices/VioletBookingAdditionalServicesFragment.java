/*
 * Shows one booking service with its title, its image or a placeholder, its duration, its price
 * and a checkable list of its additional services. When Next is pressed, it passes the checked
 * selection to a multi-choice dialog. The booking service arrives as a parcelable argument that
 * Companion.newInstance sets. onAttach takes the host context as the MenuController, and
 * onViewCreated then builds the presenter, wires the Next button, sets up the recycler and binds
 * the data, in that order. Item checks travel from the adapter through
 * AdditionalServiceItemClickReference into the presenter's selection list, which the Next button
 * reads at click time.
 */
package com.ralvevex.barbershop.fragment.booking.additionalservices;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service.additional.AdditionalServiceAdapter;
import com.ralvevex.barbershop.recycler.decoration.AttachmentDividerDecoration;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class VioletBookingAdditionalServicesFragment extends BaseFragment implements AdditionalServicesView {
    /**
     * Holds the property metadata that each view delegate's getValue receives. Each getter's index
     * must match its delegate; for example, nextBtn uses index 7.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * The simple class name, computed once in the static block and exposed through
     * Companion.getTAG.
     */
    private static final String TAG;
    /**
     * Created in onViewCreated only when the arguments hold a booking service. Until then it is
     * null, and every accessor that reads it throws an uninitialized-property exception instead of
     * returning null.
     */
    private AdditionalServicesPresenter presenter;
    /**
     * The host activity, set in onAttach and read by almost every setup step.
     */
    private MenuController menuController;
    /**
     * Built in setupRecycler, which must run before bindBookingService fills it with items.
     */
    private AdditionalServiceAdapter additionalRecyclerAdapter;
    private HashMap findViewCache;
    /**
     * Each delegate resolves one layout id against this fragment's view. The getters below pair
     * each delegate with its KProperty from delegatedProperties.
     */
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty titleTvDelegate = FragmentExtensionsKt.view(this, R.id.additional_service_title);
    private final ReadOnlyProperty imageViewDelegate = FragmentExtensionsKt.view(this, R.id.additional_service_image);
    private final ReadOnlyProperty placeholderIvDelegate = FragmentExtensionsKt.view(this, R.id.placeholder);
    private final ReadOnlyProperty durationTvDelegate = FragmentExtensionsKt.view(this, R.id.booking_additional_service_duration);
    private final ReadOnlyProperty priceTvDelegate = FragmentExtensionsKt.view(this, R.id.booking_additional_service_price);
    private final ReadOnlyProperty additionalServicesRvDelegate = FragmentExtensionsKt.view(this, R.id.recycler_additional_services);
    private final ReadOnlyProperty nextBtnDelegate = FragmentExtensionsKt.view(this, R.id.next_button);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the booking service in the arguments bundle rather than in a field, so the
         * framework keeps it when it recreates the fragment. onViewCreated reads it back under the
         * same key, EXTRA_BOOKING_SERVICE.
         */
        public final VioletBookingAdditionalServicesFragment newInstance(BookingService bookingService) {
            Intrinsics.checkNotNullParameter(bookingService, "bookingService");
            VioletBookingAdditionalServicesFragment violetBookingAdditionalServicesFragment = new VioletBookingAdditionalServicesFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_BOOKING_SERVICE", bookingService);
            violetBookingAdditionalServicesFragment.setArguments(bundle);
            return violetBookingAdditionalServicesFragment;
        }

        public final String getTAG() {
            return VioletBookingAdditionalServicesFragment.accessTag();
        }
    }


    static {
        // Builds one property reference per view delegate, in the order of the indices the getters
        // use. Each name and signature string describes the Kotlin getter that the reference
        // stands for.
        KProperty[] properties = new KProperty[8];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[0] = toolbarProperty;
        PropertyReference1Impl titleTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "titleTv", "getTitleTv()Landroid/widget/TextView;");
        Reflection.property1(titleTvProperty);
        properties[1] = titleTvProperty;
        PropertyReference1Impl imageViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "imageView", "getImageView()Landroid/widget/ImageView;");
        Reflection.property1(imageViewProperty);
        properties[2] = imageViewProperty;
        PropertyReference1Impl placeholderIvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "placeholderIv", "getPlaceholderIv()Landroid/widget/ImageView;");
        Reflection.property1(placeholderIvProperty);
        properties[3] = placeholderIvProperty;
        PropertyReference1Impl durationTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "durationTv", "getDurationTv()Landroid/widget/TextView;");
        Reflection.property1(durationTvProperty);
        properties[4] = durationTvProperty;
        PropertyReference1Impl priceTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "priceTv", "getPriceTv()Landroid/widget/TextView;");
        Reflection.property1(priceTvProperty);
        properties[5] = priceTvProperty;
        PropertyReference1Impl additionalServicesRvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "additionalServicesRv", "getAdditionalServicesRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(additionalServicesRvProperty);
        properties[6] = additionalServicesRvProperty;
        PropertyReference1Impl nextBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletBookingAdditionalServicesFragment.class), "nextBtn", "getNextBtn()Landroid/widget/Button;");
        Reflection.property1(nextBtnProperty);
        properties[7] = nextBtnProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        String simpleName = VioletBookingAdditionalServicesFragment.class.getSimpleName();
        // getSimpleName returns a name for this named class; the check only asserts it is non-null
        // before it is stored as TAG.
        Intrinsics.checkNotNullExpressionValue((Object) simpleName, "VioletBookingAdditionalS…nt::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Used by the Next button's listener to read menuController. It throws an
     * uninitialized-property exception if onAttach has not run.
     */
    public static final MenuController accessMenuController(VioletBookingAdditionalServicesFragment fragment) {
        MenuController menuController = fragment.menuController;
        if (menuController != null) {
            return menuController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    /**
     * Used by the Next button's listener. By click time the presenter exists, because the listener
     * is installed only after onViewCreated creates the presenter.
     */
    public static final AdditionalServicesPresenter accessPresenter(VioletBookingAdditionalServicesFragment fragment) {
        AdditionalServicesPresenter presenter = fragment.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Fetches the view through its delegate with the matching KProperty index and casts it to the
     * expected widget. A layout whose id belongs to another widget type fails here with
     * ClassCastException.
     */
    private final RecyclerView getAdditionalServicesRv() {
        return (RecyclerView) this.additionalServicesRvDelegate.getValue(this, delegatedProperties[6]);
    }

    private final TextView getDurationTv() {
        return (TextView) this.durationTvDelegate.getValue(this, delegatedProperties[4]);
    }

    private final ImageView getImageView() {
        return (ImageView) this.imageViewDelegate.getValue(this, delegatedProperties[2]);
    }

    private final Button getNextBtn() {
        return (Button) this.nextBtnDelegate.getValue(this, delegatedProperties[7]);
    }

    private final ImageView getPlaceholderIv() {
        return (ImageView) this.placeholderIvDelegate.getValue(this, delegatedProperties[3]);
    }

    private final TextView getPriceTv() {
        return (TextView) this.priceTvDelegate.getValue(this, delegatedProperties[5]);
    }

    private final TextView getTitleTv() {
        return (TextView) this.titleTvDelegate.getValue(this, delegatedProperties[1]);
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    public static final String accessTag() {
        return TAG;
    }

    /**
     * Must run after menuController and the presenter are set, because the adapter is built from
     * both. The adapter sends each item toggle to presenter.additionalServiceItemClick through the
     * function reference.
     */
    private final void setupRecycler() {
        RecyclerView recyclerView = getAdditionalServicesRv();
        // Tells RecyclerView that changes to adapter content do not change the recycler's own
        // size, so it can skip measuring itself again.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the item order
        // unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        MenuController menuController = this.menuController;
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
        AdditionalServicesPresenter additionalServicesPresenter = this.presenter;
        if (additionalServicesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The adapter keeps the function reference, so every check or uncheck reaches the
        // presenter as soon as it happens.
        this.additionalRecyclerAdapter = new AdditionalServiceAdapter(menuController, new AdditionalServiceItemClickReference(additionalServicesPresenter));
        Context context2 = recyclerView.getContext();
        // Draws dividers between the rows of additional services.
        recyclerView.addItemDecoration(new AttachmentDividerDecoration(context2));
        AdditionalServiceAdapter adapter = this.additionalRecyclerAdapter;
        if (adapter != null) {
            // The adapter is attached only after the decoration is added, and the items arrive
            // later in bindBookingService.
            recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("additionalRecyclerAdapter");
            throw null;
        }
    }

    /**
     * Fills the header views from the booking service and gives its additional services to the
     * adapter. It needs the presenter for formatting and the adapter that setupRecycler created.
     */
    private final void bindBookingService(BookingService bookingService) {
        getTitleTv().setText(bookingService.getTitle());
        // An image counts as present only when its name is non-null and has at least one
        // character. A null or zero-length name shows the placeholder and hides the image view.
        boolean hasImage = !(bookingService.getImageName() == null || bookingService.getImageName().length() == 0);
        // The placeholder and the image view take opposite visibility, so exactly one of them is
        // shown.
        ViewKt.visibleIf$default(getPlaceholderIv(), !hasImage, 0, null, null, 14, null);
        ViewKt.visibleIf$default(getImageView(), hasImage, 0, null, null, 14, null);
        if (hasImage) {
            MenuController controller = this.menuController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuController");
                throw null;
            }
            // Downloads the image only when hasImage is true, so the loader never receives a null
            // or empty name.
            ImageLoader.DefaultImpls.downloadArtyGeekImage(controller.getImageLoader(), getImageView(), bookingService.getImageName(), null, null, null, 28, null);
        }
        TextView durationTv = getDurationTv();
        AdditionalServicesPresenter additionalServicesPresenter = this.presenter;
        if (additionalServicesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter formats the duration using the activity it gets from the menu controller.
        durationTv.setText(additionalServicesPresenter.formatDuration(bookingService.getDuration()));
        TextView priceTv = getPriceTv();
        AdditionalServicesPresenter additionalServicesPresenter2 = this.presenter;
        if (additionalServicesPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Prices are formatted together in the controller's current currency.
        priceTv.setText(additionalServicesPresenter2.formatPrices(bookingService.getPrices()));
        AdditionalServiceAdapter adapter = this.additionalRecyclerAdapter;
        if (adapter != null) {
            // Replaces the adapter's items with this service's additional services.
            adapter.setAdditionalServices(bookingService.getAdditionalServices());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("additionalRecyclerAdapter");
            throw null;
        }
    }

    /**
     * Sets a brand-coloured background and a click listener that captures bookingService. The
     * title and description sent to the dialog therefore come from the service bound when the view
     * was created.
     */
    private final void setupNextButton(final BookingService bookingService) {
        Button nextBtn = getNextBtn();
        Resources resources = nextBtn.getResources();
        Intrinsics.checkNotNullExpressionValue((Object) resources, "resources");
        MenuController controller = this.menuController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
        // The button background follows the brand colour.
        nextBtn.setBackground(ButtonDrawables.solidButtonDrawable(resources, controller.getBrandColor()));
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Timber.d("onNextButtonClick", new Object[0]);
                // The selected ids are read when the button is pressed, so the dialog gets every
                // toggle made before the press. The presenter returns its live list, not a copy.
                VioletBookingAdditionalServicesFragment.accessMenuController(VioletBookingAdditionalServicesFragment.this).getMenuView()
                        .showMultiChoiceDialog(VioletBookingAdditionalServicesFragment.accessPresenter(VioletBookingAdditionalServicesFragment.this).getBookingServiceId(),
                                bookingService.getTitle(), bookingService.getDescription(),
                                VioletBookingAdditionalServicesFragment.accessPresenter(VioletBookingAdditionalServicesFragment.this).getSelectedAdditionalServiceIds());
            }
        });
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the superclass has torn down the view.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Blanks the toolbar title on every resume, after onViewCreated has set up the branded
        // toolbar.
        getToolbar().setTitle("");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Timber.d("onCreateView", new Object[0]);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_booking_additional_services_violet, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host activity must implement MenuController. Any other host throws
        // ClassCastException here, before onViewCreated can use it.
        this.menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        BookingService bookingService;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Timber.d("onViewCreated", new Object[0]);
        MenuController menuController = this.menuController;
        if (menuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
        ToolbarStyler.setupBrandedToolbar(menuController, getToolbar());
        // With no arguments or no booking service, the presenter stays null and all setup below is
        // skipped. The screen then keeps its layout unfilled, and a later presenter access throws.
        Bundle arguments = getArguments();
        if (arguments != null) {
            bookingService = (BookingService) arguments.getParcelable("EXTRA_BOOKING_SERVICE");
        } else {
            bookingService = null;
        }
        if (bookingService != null) {
            MenuController controller = this.menuController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuController");
                throw null;
            }
            // A new presenter, and so an empty selection, is created each time the view is
            // created.
            this.presenter = new AdditionalServicesPresenterImpl(controller, bookingService);
            // The order matters. The presenter must exist before these calls, and setupRecycler
            // must come before bindBookingService, because binding fills the adapter that
            // setupRecycler builds.
            setupNextButton(bookingService);
            setupRecycler();
            bindBookingService(bookingService);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Overrides the base class's presenter getter. Calling it before onViewCreated has created the
     * presenter throws an uninitialized-property exception instead of returning null.
     */
    @Override
    protected AdditionalServicesPresenter getPresenter() {
        AdditionalServicesPresenter additionalServicesPresenter = this.presenter;
        if (additionalServicesPresenter != null) {
            return additionalServicesPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
