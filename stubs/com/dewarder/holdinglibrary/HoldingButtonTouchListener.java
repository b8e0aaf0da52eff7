/* Stand-in for HoldingButton (com.dewarder:holdingbutton, not served): see HoldingButtonLayout. */
package com.dewarder.holdinglibrary;

public interface HoldingButtonTouchListener {
    /** Whether a touch on the holding view may start holding. */
    boolean onHoldingViewTouched();
}
