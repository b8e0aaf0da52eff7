/*
 * Base for profile tab cards. The constructor inflates the layout named by the subclass's
 * getLayoutId into this frame, then finds the card root, title and counter views that subclasses
 * style through the protected accessors. Subclasses supply icon handling, normal and selected
 * styles and gradient backgrounds. The brand color kept here is only stored for subclasses to
 * read. Touch handling replaces the framework click: the down time is recorded, and on release a
 * click fires only if less than five seconds passed, while the superclass sees the release as a
 * cancel.
 */
package com.ralvevex.barbershop.view.profiletab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;

public abstract class ProfileTabView extends FrameLayout {

    /**
     * Limit in milliseconds between the down and up event times for a release to count as a click.
     */
    private static final int MILLIS_PER_SELECTION = 5000;
    private CardView root;
    private TextView titleView;
    private TextView counterView;
    /**
     * Stays 0 until setBrandColor is called, and subclasses read 0 as no brand color.
     */
    private int brandColor;
    /**
     * Event time of the latest ACTION_DOWN, measured on the same clock as the up event it is
     * compared with.
     */
    private long lastTouchTime;

    public ProfileTabView(@NonNull Context context) {
        this(context, null);
    }

    public ProfileTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called during construction, before any subclass fields are set, so
        // subclasses must not depend on their own state there.
        inflate(context, getLayoutId(), this);
        // The inflated layout must contain a CardView with id tab plus title and count views, or
        // these fields stay null and later calls fail.
        root = findViewById(R.id.tab);
        titleView = findViewById(R.id.title);
        counterView = findViewById(R.id.count);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setIcon(int icon);

    public abstract void applyNormalStyle();

    public abstract void applySelectedStyle();

    public abstract void setCardGradientBackground(@NonNull BrandGradient brandGradient);

    protected final TextView getTitleView() {
        return titleView;
    }

    protected final void setTitleView(@NonNull TextView titleView) {
        this.titleView = titleView;
    }

    protected final TextView getCounterView() {
        return counterView;
    }

    protected final void setCounterView(@NonNull TextView counterView) {
        this.counterView = counterView;
    }

    protected final CardView getRoot() {
        return root;
    }

    protected final void setRoot(@NonNull CardView root) {
        this.root = root;
    }

    public final void setTitle(@NonNull String title) {
        titleView.setText(title);
    }

    public final int getCounter() {
        // Parses the counter text as a decimal integer. "12" gives 12, while "" or "12+" throw
        // NumberFormatException.
        return Integer.valueOf(counterView.getText().toString());
    }

    public final void setCounter(@NonNull String counterText) {
        counterView.setText(counterText);
    }

    public final int getBrandColor() {
        return brandColor;
    }

    public final void setBrandColor(int brandColor) {
        this.brandColor = brandColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null event has no action and is forwarded to the superclass unchanged.
        Integer eventAction = event != null ? event.getActionMasked() : null;
        if (eventAction == null) {
           return super.onTouchEvent(event);
        }
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // Only the time is recorded; the down event still goes to the superclass below, so
                // pressed state works as usual.
                lastTouchTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                // The superclass receives this ACTION_UP as ACTION_CANCEL, so it resets its touch
                // state without clicking a second time.
                performQuickClick(event.getEventTime());
                // The action is switched to cancel so that the superclass does not perform its own
                // click on top of performQuickClick.
                event.setAction(MotionEvent.ACTION_CANCEL);
                boolean handled = super.onTouchEvent(event);
                // The action is restored so that whoever dispatched the event still sees ACTION_UP
                // after this method returns.
                event.setAction(MotionEvent.ACTION_UP);
                return handled;
        }
        // All other actions, such as move and cancel, reach the superclass unchanged.
        return super.onTouchEvent(event);
    }

    // Clicks only when the touch was released soon enough after it went down
    private void performQuickClick(long upEventTime) {
        // Example: a down at 1000 and an up at 4000 give 3000, which is below 5000, so the tab
        // clicks. An up at 6000 gives exactly 5000 and does not click.
        boolean isQuickClick = upEventTime - lastTouchTime < MILLIS_PER_SELECTION;
        if (isQuickClick) {
            performClick();
        }
    }
}
