/*
 * Callbacks for the purchase list: a loaded page with its reload flag, a completed deletion by ID,
 * or an optional error code and message.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaselist;

import com.ralvevex.barbershop.fragment.LoadingView;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;

public interface MyPurchaseListView extends LoadingView {

    void onPurchasesLoaded(PaginationResponse<PurchaseModel> purchases, boolean reload);

    void onPurchaseDeleted(int purchaseId);

    void showErrorToast(Integer code, String message);
}
