/*
 * Counter widget with increment and decrement buttons that keeps a non-negative integer no larger
 * than maxNumber and shows it in a text view. Clicks change the counter by one and then report the
 * delta, +1 or -1, to onCounterChange, which must be set before the first click or
 * getOnCounterChange throws. setCounter and setMaxNumber enforce the range with
 * IllegalArgumentException and refresh the views. The first styled attribute can swap the inflated
 * layout.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Styleable;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PositiveNumberPicker extends FrameLayout {

    // Property references handed to the view delegates.
    static final KProperty[] delegatedProperties;

    static {
        // Array order matches the getters below: 0 is the increment button, 1 the decrement
        // button, 2 the counter text.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl incrementBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PositiveNumberPicker.class), "incrementBtn", "getIncrementBtn()Landroid/widget/ImageView;");
        Reflection.property1(incrementBtnProperty);
        properties[0] = incrementBtnProperty;
        PropertyReference1Impl decrementBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PositiveNumberPicker.class), "decrementBtn",
                "getDecrementBtn()Landroid/widget/ImageView;");
        Reflection.property1(decrementBtnProperty);
        properties[1] = decrementBtnProperty;
        PropertyReference1Impl counterTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PositiveNumberPicker.class), "counterTv", "getCounterTv()Landroid/widget/TextView;");
        Reflection.property1(counterTvProperty);
        properties[2] = counterTvProperty;
        delegatedProperties = properties;
    }

    /**
     * Starts at Integer.MAX_VALUE, so increments are effectively unlimited until setMaxNumber is
     * called.
     */
    private int maxNumber = Integer.MAX_VALUE;
    private int counter;

    /**
     * Each delegate is built from a view id, and its getter passes the matching KProperty from
     * delegatedProperties.
     */
    private final ReadOnlyProperty incrementBtnHolder = ViewKt.viewDelegate(R.id.increase_button);
    private final ImageView getIncrementBtn() { return (ImageView) incrementBtnHolder.getValue(this, delegatedProperties[0]); }
    private final ReadOnlyProperty decrementBtnHolder = ViewKt.viewDelegate(R.id.decrease_button);
    private final ImageView getDecrementBtn() { return (ImageView) decrementBtnHolder.getValue(this, delegatedProperties[1]); }

    private final ReadOnlyProperty counterTvHolder = ViewKt.viewDelegate(R.id.counter);
    private final TextView getCounterTv() { return (TextView) counterTvHolder.getValue(this, delegatedProperties[2]); }

    /**
     * When null, an increment click at the maximum does nothing; otherwise the message is shown as
     * an INFO toast.
     */
    private @Nullable String overflowMessage;

    /**
     * Receives the change rather than the new value: -1 after a decrement click, +1 after an
     * increment click.
     */
    public Function1<? super Integer, Unit> onCounterChange;

    public PositiveNumberPicker(@NonNull Context context) {
        this(context, null);
    }

    public PositiveNumberPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositiveNumberPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styled attributes selects the layout to inflate, falling back to the
        // horizontal circular-buttons layout; the typed array is recycled before inflating.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.PositiveNumberPicker, 0, 0);
        int layoutRes = typedArray.getResourceId(0, R.layout.content_int_counter_horizontal_circular_buttons);
        typedArray.recycle();
        inflate(context, layoutRes, this);
        // Listeners are attached before updateViews because setOnClickListener makes a view
        // clickable; updateViews then sets the decrement button back to unclickable at counter 0.
        setupListeners();
        updateViews();
    }

    // Default-arguments constructor: set bits in mask mark parameters that take their default value.
    public PositiveNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private void setupListeners() {
        getDecrementBtn().setOnClickListener(v -> {
            // setCounter runs first, so at counter 0 it throws and the callback is skipped;
            // updateViews keeps this button unclickable at 0, so the click normally does not
            // arrive there.
            setCounter(getCounter() - 1);
            getOnCounterChange().invoke(-1);
        });
        getIncrementBtn().setOnClickListener(v -> {
            // Example: with maxNumber 3, counter 2 becomes 3 and reports +1, while at counter 3
            // the value stays and only the overflow toast may appear.
            if (getMaxNumber() > getCounter()) {
                setCounter(getCounter() + 1);
                getOnCounterChange().invoke(1);
            } else if (getOverflowMessage() != null) {
                Context context = getContext();
                // Mask 8 leaves the fourth toast parameter at its default.
                ToastUtil.showToastText$default(context, getOverflowMessage(), ToastType.INFO, 0, 8, null);
            }
        });
    }

    private void updateViews() {
        getDecrementBtn().setClickable(counter > 0);
        getCounterTv().setText(String.valueOf(counter));
    }

    public final int getCounter() {
        return counter;
    }

    public final int getMaxNumber() {
        return maxNumber;
    }

    @NonNull
    public final Function1<Integer, Unit> getOnCounterChange() {
        Function1<? super Integer, Unit> listener = this.onCounterChange;
        if (listener != null) {
            return (Function1<Integer, Unit>) listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onCounterChange");
        throw null;
    }

    @Nullable
    public final String getOverflowMessage() {
        return this.overflowMessage;
    }

    /**
     * Rejects values outside 0..maxNumber without changing the counter; on success the text and
     * the decrement clickability are refreshed. onCounterChange is not called here, only from the
     * button listeners.
     */
    public final void setCounter(int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Counter can't be negative");
        } else if (n > maxNumber) {
            throw new IllegalArgumentException("Value of counter can't be more than maxNumber=" + maxNumber + ", but was " + n);
        } else {
            counter = n;
            updateViews();
        }
    }

    /**
     * Zero is accepted and forces the counter to 0; a negative value throws before anything
     * changes.
     */
    public final void setMaxNumber(int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Max count should be positive, but was " + n);
        } else {
            maxNumber = n;
            // Clamps the counter into the new range, so counter 5 with a new max of 3 becomes 3;
            // this clamp does not notify onCounterChange.
            setCounter(Math.min(counter, maxNumber));
            updateViews();
        }
    }

    public final void setOnCounterChange(@NonNull Function1<? super Integer, Unit> onCounterChange) {
        this.onCounterChange = onCounterChange;
    }

    public final void setOverflowMessage(@Nullable String s) {
        this.overflowMessage = s;
    }
}
