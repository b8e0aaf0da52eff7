/* Stand-in (see com.stripe.android.Stripe): the card details typed in. */
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final String cardNumber;

    public PaymentMethodCreateParams(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
