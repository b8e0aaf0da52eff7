/* Stand-in (see Stripe): the result callback of the payment client. */
package com.stripe.android;

public interface ApiResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception e);
}
