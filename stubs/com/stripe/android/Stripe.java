/*
 * Stand-in for the payment service's client (com.stripe.android.Stripe), whose library is not
 * served here. It never reaches a payment service: a confirmed payment answers unpaid (the
 * callback's onError, as for a declined card) unless a test sets testStatus to Succeeded itself.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

public class Stripe {
    /** The request code confirmPayment hands back to the fragment's onActivityResult. */
    public static final int PAYMENT_REQUEST_CODE = 50000;
    /** The status every confirmed payment gets; only a test may change it. */
    public static StripeIntent.Status testStatus = StripeIntent.Status.RequiresPaymentMethod;

    private final String publishableKey;
    private ConfirmPaymentIntentParams lastParams;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Records the confirmation and hands the result to the fragment, as the card screen would. */
    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams params) {
        lastParams = params;
        fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, null);
    }

    /** Answers the result of confirmPayment (paid only when testStatus is Succeeded); false for other request codes. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || lastParams == null) {
            return false;
        }
        String clientSecret = lastParams.getClientSecret();
        lastParams = null;
        if (testStatus == StripeIntent.Status.Succeeded) {
            callback.onSuccess(new PaymentIntentResult(new PaymentIntent(clientSecret, testStatus)));
        } else {
            callback.onError(new IllegalStateException("The payment was not completed (" + testStatus + ")"));
        }
        return true;
    }
}
