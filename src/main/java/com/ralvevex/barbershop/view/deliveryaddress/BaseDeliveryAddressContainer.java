/*
 * Extends AddressFormView with a delivery-company row made of a clickable container, a name
 * TextView and a label, each looked up through a view delegate keyed by resource id. Construction
 * first calls the subclass's setupFields and then registers a not-empty validator on the name
 * view, so the form stays invalid until a delivery name is shown. setDelivery keeps the displayed
 * text and the stored string in step. setOnDeliveryClickListener wraps a Kotlin callback for the
 * container. Concrete subclasses choose the layout and decorate the labels.
 */
package com.ralvevex.barbershop.view.deliveryaddress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.validation.TextViewNotEmptyValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class BaseDeliveryAddressContainer extends AddressFormView {
    protected final TextView getDeliveryCompanyLabel() {
        // Each getter hands its delegate the matching entry of properties (0 container, 1 name, 2
        // label), so the array order must stay aligned with these indexes.
        return (TextView) this.deliveryCompanyLabelDelegate.getValue(this, properties[2]);
    }

    protected final TextView getDeliveryCompanyNameTv() {
        return (TextView) this.deliveryCompanyNameDelegate.getValue(this, properties[1]);
    }

    protected final ConstraintLayout getDeliveryContainer() {
        return (ConstraintLayout) this.deliveryContainerDelegate.getValue(this, properties[0]);
    }

    public final String getDelivery() {
        return this.delivery;
    }

    public final void setDelivery(String delivery) {
        // The TextView is updated before the field, and both always receive the same value.
        this.getDeliveryCompanyNameTv().setText(delivery);
        this.delivery = delivery;
    }

    public final void setOnDeliveryClickListener(Function0<Unit> deliveryListener) {
        Intrinsics.checkNotNullParameter(deliveryListener, "deliveryListener");
        // Each call builds a new wrapper and replaces whatever click listener the container had
        // before.
        this.getDeliveryContainer().setOnClickListener(new DeliveryClickListener(deliveryListener));
    }

    public BaseDeliveryAddressContainer(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor turns this into (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public BaseDeliveryAddressContainer(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyle to 0 and passes attrs through unchanged.
        this(context, attrs, 0, 4, null);
    }

    public BaseDeliveryAddressContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // This class's field initializers (the view delegates) have already run after super
        // returned, so the getters work inside setupFields. A subclass's own instance fields are
        // not yet initialized at this point.
        this.setupFields();
        // The validator is added after setupFields, and it fails with the SELECT_YOUR_DELIVERY
        // string while the name view is empty.
        this.getValidationHelper().plus(
                new TextViewNotEmptyValidator(this.getDeliveryCompanyNameTv(), R.string.SELECT_YOUR_DELIVERY));
    }

    // Substitutes defaults for the arguments whose bits are set in mask
    public BaseDeliveryAddressContainer(Context context, AttributeSet attrs, int defStyle, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 6 gives (6 & 2) != 0, so attrs becomes null, and (6 & 4) != 0, so defStyle
        // becomes 0. The marker argument is never read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Stays null until setDelivery is first called.
     */
    private String delivery;

    private final ReadOnlyProperty deliveryContainerDelegate = ViewKt.viewDelegate(R.id.delivery_company_container);

    private final ReadOnlyProperty deliveryCompanyNameDelegate = ViewKt.viewDelegate(R.id.delivery_company_name);

    private final ReadOnlyProperty deliveryCompanyLabelDelegate = ViewKt.viewDelegate(R.id.delivery_company_label);

    /**
     * Property descriptors passed to the delegates, filled once in the static block below.
     */
    static final KProperty[] properties;

    static {
        KProperty[] propertyArray = new KProperty[3];
        PropertyReference1Impl deliveryContainerRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseDeliveryAddressContainer.class), "deliveryContainer",
                "getDeliveryContainer()Landroidx/constraintlayout/widget/ConstraintLayout;");
        Reflection.property1(deliveryContainerRef);
        propertyArray[0] = deliveryContainerRef;
        PropertyReference1Impl deliveryCompanyNameRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseDeliveryAddressContainer.class), "deliveryCompanyNameTv",
                "getDeliveryCompanyNameTv()Landroid/widget/TextView;");
        Reflection.property1(deliveryCompanyNameRef);
        propertyArray[1] = deliveryCompanyNameRef;
        PropertyReference1Impl deliveryCompanyLabelRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseDeliveryAddressContainer.class), "deliveryCompanyLabel",
                "getDeliveryCompanyLabel()Landroid/widget/TextView;");
        Reflection.property1(deliveryCompanyLabelRef);
        propertyArray[2] = deliveryCompanyLabelRef;
        properties = propertyArray;
    }

    /**
     * Invoked exactly once, from the three-argument constructor, before the delivery validator is
     * registered.
     */
    public abstract void setupFields();

}
