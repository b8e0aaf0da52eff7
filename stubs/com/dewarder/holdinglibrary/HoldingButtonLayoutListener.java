/* Stand-in for HoldingButton (com.dewarder:holdingbutton, not served): see HoldingButtonLayout. */
package com.dewarder.holdinglibrary;

public interface HoldingButtonLayoutListener {
    void onBeforeExpand();

    void onExpand();

    void onBeforeCollapse();

    void onCollapse(boolean isCancel);

    void onOffsetChanged(float offset, boolean isCancel);
}
