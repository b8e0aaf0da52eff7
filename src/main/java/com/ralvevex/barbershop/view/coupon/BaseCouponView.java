/*
 * Collapsible coupon-entry panel: tapping an underlined label expands or shrinks a container that
 * holds a promo code field and an apply button. Tapping apply hands the trimmed field text to the
 * registered CouponApplyListener. showApproved and showNotApproved then set an icon on the field
 * and a flag, and getCouponCode reports the code only while that flag is set. Subclasses supply
 * the layout, which must contain the ids looked up in the constructor, and may restyle the field
 * by overriding the two show methods.
 */
package com.ralvevex.barbershop.view.coupon;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseCouponView extends LinearLayout {

    private TextView enterCouponView;
    private LinearLayout couponContainer;
    private TextInputEditText promoCodeView;
    private Button applyCouponButton;

    /**
     * Set by showApproved and cleared by showNotApproved, and so also by clearCoupon;
     * getCouponCode checks it.
     */
    private boolean couponApproved;

    /**
     * Null until setOnButtonsClickListener is called, and apply taps are ignored while it is null.
     */
    private CouponApplyListener listener;

    public BaseCouponView(Context context) {
        this(context, null);
    }

    public BaseCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // The subclass layout id is read while this superclass constructor runs, before subclass
        // fields are initialized, so overrides return a constant. Inflating with this view as root
        // attaches the views here, so the findViewById calls below can find them.
        inflate(context, getCouponLayout$app_clientRelease(), this);

        enterCouponView = (TextView) findViewById(R.id.enter_coupon);
        couponContainer = (LinearLayout) findViewById(R.id.container_coupon);
        promoCodeView = (TextInputEditText) findViewById(R.id.promocode);
        // The apply button is looked up by a Stripe library id, so each coupon layout must give
        // its button that id for taps to reach the listener.
        applyCouponButton = (Button) findViewById(com.stripe.android.R.id.confirm_button);

        // Must run after the lookups above, since it binds only views that were found.
        bindClickListeners();

        SpannableString underlineString = new SpannableString(enterCouponView != null ? enterCouponView.getText() : null);
        // Underlines the label's whole text, from index 0 to its length.
        underlineString.setSpan(new UnderlineSpan(), 0, underlineString.length(), 0);
        if (enterCouponView != null) enterCouponView.setText(underlineString);
    }

    private void bindClickListeners() {
        if (applyCouponButton != null) {
            applyCouponButton.setOnClickListener(clickListener);
        }
        if (enterCouponView != null) {
            enterCouponView.setOnClickListener(clickListener);
        }
    }

    /**
     * One listener serves both the label and the apply button and branches on the clicked view's
     * id.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();

            if (vId == R.id.enter_coupon) {
                toggleCouponContainer();

            } else if (vId == com.stripe.android.R.id.confirm_button) {
                if (listener != null) {
                    Editable text = promoCodeView != null ? promoCodeView.getText() : null;
                    // Sends an empty string when the field is missing or empty, and trims the
                    // rest, so "  SAVE10 " arrives as "SAVE10".
                    listener.onApplyCoupon(text != null ? text.toString().trim() : "");
                }
            }
        }
    };

    private void toggleCouponContainer() {
        // A missing container falls through to expand, which then does nothing.
        if (couponContainer != null && couponContainer.getVisibility() == VISIBLE) {
            hideCouponContainer();
        } else {
            expandCouponContainer();
        }
    }

    public void hideCouponContainer() {
        if (couponContainer != null) {
            // Shrinks to zero scale first and sets GONE only when the animation ends, so the
            // container keeps its space during the shrink.
            couponContainer.animate().scaleX(0).scaleY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    couponContainer.setVisibility(GONE);
                }
            }).start();
        }
    }

    private void expandCouponContainer() {
        // Made visible before animating, because a GONE view would not show the scale-up; scaling
        // to 1 undoes the zero scale left by hideCouponContainer.
        if (couponContainer != null) couponContainer.setVisibility(VISIBLE);
        if (couponContainer != null) couponContainer.animate().scaleX(1).scaleY(1).start();
    }

    public void showNotApproved() {
        if (promoCodeView != null)
            promoCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_booking_confirm_coupon_not_approved, 0);

        couponApproved = false;
    }

    /** Forgets the entered code: the field is emptied and the code counts as not approved. */
    public void clearCoupon() {
        if (promoCodeView != null)
            promoCodeView.setText("");
        showNotApproved();
    }

    public void showApproved() {
        if (promoCodeView != null)
            promoCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_booking_confirm_coupon_approved, 0);

        couponApproved = true;
    }

    /** Returns the trimmed code only once it has been approved, otherwise an empty string. */
    public final String getCouponCode() {
        Editable text = couponApproved && promoCodeView != null ? promoCodeView.getText() : null;
        return text != null ? text.toString().trim() : "";
    }

    @LayoutRes
    public abstract int getCouponLayout$app_clientRelease();

    /**
     * Replaces the button reference only; the click listener bound in the constructor stays on the
     * button found at inflation.
     */
    protected final void setMApplyCouponButton(Button applyCouponButton) {
        this.applyCouponButton = applyCouponButton;
    }

    protected final Button getMApplyCouponButton() {
        return applyCouponButton;
    }

    protected final void setMPromoCodeView(TextInputEditText promoCodeView) {
        this.promoCodeView = promoCodeView;
    }

    protected final TextInputEditText getMPromoCodeView() {
        return promoCodeView;
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public final void setOnButtonsClickListener(@NonNull CouponApplyListener listener) {
        this.listener = listener;
    }

    public interface CouponApplyListener {
        void onApplyCoupon(String couponCode);
    }
}
