/* Stand-in (see com.stripe.android.Stripe): a payment intent and its status. */
package com.stripe.android.model;

/**
 * Unlike the library's, holds no id, amount or currency.
 */
public final class PaymentIntent implements StripeIntent {
    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String clientSecret, Status status) {
        this.clientSecret = clientSecret;
        this.status = status;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public Status getStatus() {
        return status;
    }
}
