/* Stand-in (see com.stripe.android.Stripe): what confirming a payment intent sends. */
package com.stripe.android.model;

/**
 * Holds only card details and secret; the library's class also carries a return URL.
 */
public final class ConfirmPaymentIntentParams {
    private final PaymentMethodCreateParams paymentMethodCreateParams;
    private final String clientSecret;

    private ConfirmPaymentIntentParams(PaymentMethodCreateParams params, String clientSecret) {
        this.paymentMethodCreateParams = params;
        this.clientSecret = clientSecret;
    }

    public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(PaymentMethodCreateParams params,
                                                                                 String clientSecret) {
        return new ConfirmPaymentIntentParams(params, clientSecret);
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        return paymentMethodCreateParams;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
