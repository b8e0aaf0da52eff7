/*
 * Callbacks for the purchase detail screen: the loaded purchase on success, or an optional error
 * code and message on failure.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;

public interface MyPurchaseInfoView extends BackPressable {

    void onPurchaseReceived(PurchaseModel purchase);

    void showErrorToast(Integer code, String message);
}
