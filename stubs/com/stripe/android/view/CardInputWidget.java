/* Stand-in (see com.stripe.android.Stripe): a plain text field for the card number. */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardInputWidget extends EditText {
    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** The card details, or null while fewer than 12 digits are typed. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String digits = getText().toString().replaceAll("\\D", "");
        return digits.length() < 12 ? null : new PaymentMethodCreateParams(digits);
    }
}
