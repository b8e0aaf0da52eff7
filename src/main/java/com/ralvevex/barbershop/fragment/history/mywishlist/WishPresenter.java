/*
 * Loads the wish list page by page and deletes wishes, reporting back to a WishListView. Both
 * requests go through repositories from the MenuController on the presenter's coroutine context,
 * with Kotlin function callbacks for success and error. lastWishId is the paging cursor shared
 * between calls: a fresh load clears it, and each non-empty page moves it to the wish id of that
 * page's last item.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.shop.product.WishModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class WishPresenter extends WishBasePresenter {

    private final WishListView view;
    private final MenuController menuController;
    private Integer lastWishId;

    public WishPresenter(WishListView view, MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
    }

    @Override
    public void deleteFromWishList(final WishModel model) {
        Timber.d("requestDeleteFromWishList, " + model, new Object[0]);
        // The delete is keyed by the product id rather than the wish id. The success callback
        // passes the original model on, so the view can remove exactly that item.
        menuController.getShopRepository().deleteModel(model.getProductId(), getCoroutineContext(),
                new Function0() {
                    @Override
                    public Object invoke() {
                        view.onWishDeleted(model);
                        return Unit.INSTANCE;
                    }
                },
                new WishErrorToastReference(view));
    }

    // requestWishesPaginationInfo
    @Override
    public void requestPaginationInfo(final boolean loadMore) {
        String logMsg = "requestWishesPaginationInfo";
        Timber.d(logMsg, new Object[0]);
        if (loadMore) {
            lastWishId = lastWishId;
        } else {
            // A fresh load sends a null cursor, and showWishes later gets loadMore false.
            lastWishId = null;
        }

        menuController.getMyAccountRepository().getHistory(lastWishId, getCoroutineContext(),
                new Function1<PaginationResponse<WishModel>, Unit>() {
                    @Override
                    public Unit invoke(PaginationResponse<WishModel> response) {
                        List<WishModel> wishesList = response.getData();
                        if (wishesList != null && !wishesList.isEmpty()) {
                            // The cursor uses getWishId of the last item, and a null or empty page
                            // keeps the old cursor. Example: a page ending with wish id 12 makes
                            // the next loadMore send 12.
                            lastWishId = CollectionsKt.last(wishesList).getWishId();
                        }

                        view.showWishes(response, loadMore);
                        view.hideLoading();
                        return Unit.INSTANCE;
                    }
                },
                new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer errorCode, String errorMessage) {
                        // The error path leaves the cursor unchanged, so a later loadMore repeats
                        // the same request.
                        view.showErrorToast(errorCode, errorMessage);
                        view.hideLoading();
                        return Unit.INSTANCE;
                    }
                });
    }
}
