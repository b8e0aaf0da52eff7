/*
 * Loads the purchase history page by page and deletes purchases, reporting results back to a
 * MyPurchaseListView. Both requests go through repositories taken from the MenuController and run
 * on the presenter's coroutine context, with success and error delivered as Kotlin function
 * callbacks. The id of the last purchase seen is kept between calls as a paging cursor: a fresh
 * load clears it, and each non-empty page moves it to that page's final item.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaselist;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class PurchasePresenter extends MyPurchaseListPresenter {

    private final MyPurchaseListView view;
    private final MenuController menuController;
    /**
     * Null on a fresh load; otherwise the id of the last purchase in the most recent non-empty
     * page.
     */
    private Integer lastPurchaseId;

    public PurchasePresenter(MyPurchaseListView view, MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
    }

    @Override
    public void removePurchase(final int purchaseId) {
        Timber.d("requestDeletePurchase", new Object[0]);
        // On success the view is told which id was deleted; on failure PurchaseErrorToastReference
        // forwards the code and message to view.showErrorToast.
        menuController.getShopRepository().removeModel(purchaseId, getCoroutineContext(),
                new Function0() {
                    @Override
                    public Object invoke() {
                        view.onPurchaseDeleted(purchaseId);
                        return Unit.INSTANCE;
                    }
                },
                new PurchaseErrorToastReference(view));
    }

    @Override
    public void requestPurchases(final boolean loadMore) {
        String LOG_MSG = "requestMyPurchasesPaginationInfo";
        Timber.d(LOG_MSG, new Object[0]);
        if (loadMore) {
            lastPurchaseId = lastPurchaseId;
        } else {
            // A fresh load (loadMore false) clears the cursor, so the request is sent with a null
            // last id.
            lastPurchaseId = null;
        }

        menuController.getMyAccountRepository().getAppointmentById(lastPurchaseId, getCoroutineContext(),
                new Function1<PaginationResponse<PurchaseModel>, Unit>() {
                    @Override
                    public Unit invoke(PaginationResponse<PurchaseModel> response) {
                        List<PurchaseModel> purchasesList = response.getData();
                        if (purchasesList != null && !purchasesList.isEmpty()) {
                            // A null or empty page leaves the cursor as it was, so the next
                            // loadMore repeats it. Example: a page whose last purchase has id 57
                            // makes the next loadMore pass 57.
                            lastPurchaseId = CollectionsKt.last(purchasesList).getId();
                        }

                        view.onPurchasesLoaded(response, loadMore);
                        view.hideLoading();
                        return Unit.INSTANCE;
                    }
                },
                new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer errorCode, String errorMessage) {
                        // A null message throws NullPointerException here, so neither
                        // showErrorToast nor hideLoading runs for that error.
                        if (errorMessage == null) {
                            throw new NullPointerException();
                        }
                        view.showErrorToast(errorCode, errorMessage);
                        view.hideLoading();
                        return Unit.INSTANCE;
                    }
                });
    }
}
