/*
 * Shows success toasts after a booking or a purchase through one shared instance. Each message
 * first restores the back button and the content on the controller's MenuView, then shows a
 * success toast from a string resource.
 */
package com.ralvevex.barbershop.activity.menu;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;

public final class MenuMessages {

    public static final MenuMessages INSTANCE = new MenuMessages();

    private MenuMessages() {
    }

    private void showSuccessToast(MenuController menuController, int messageRes) {
        menuController.getMenuView().showBackButton();
        menuController.getMenuView().showContent();
        ToastUtil.showToastById(menuController.getActivity(), messageRes, ToastType.SUCCESS, 1);
    }

    public void showBookingConfirmed(MenuController menuController) {
        showSuccessToast(menuController, R.string.BOOKING_CONFIRMED);
    }

    public void showPurchaseCompleted(MenuController menuController) {
        // A completed purchase also clears the cart manager before the shared success steps run.
        menuController.getCartManager().clear();
        showSuccessToast(menuController, R.string.PURCHASE_COMPLETED);
    }
}
