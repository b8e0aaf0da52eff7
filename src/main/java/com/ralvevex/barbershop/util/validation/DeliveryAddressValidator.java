/*
 * Adapts an AddressFormView to Validator by returning its validate() result unchanged. Any error
 * display or focus change happens inside that view's own method.
 */
package com.ralvevex.barbershop.util.validation;

import com.ralvevex.barbershop.view.deliveryaddress.AddressFormView;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAddressValidator implements Validator {

    private final AddressFormView addressContainer;

    public DeliveryAddressValidator(AddressFormView addressContainer) {
        Intrinsics.checkParameterIsNotNull(addressContainer, "addressContainer");
        this.addressContainer = addressContainer;
    }

    @Override
    public boolean isValid() {
        return this.addressContainer.validate();
    }
}
