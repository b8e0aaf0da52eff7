/*
 * Requests one page of addon tab sections from the menu controller's addon repository, starting at
 * an offset and optionally filtered by a preset id, on this fragment's coroutine context. A
 * success sends the paginated response to the view. A failure sends the error code and message.
 * Both paths then hide the loading indicator, so a request always clears loading once either
 * callback runs.
 */
package com.ralvevex.barbershop.fragment.addon.page;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.pages.TabSectionsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddonPagePresenter extends AddonPageFragment {

    private final AddonPageView view;
    private final MenuController menuController;

    public AddonPagePresenter(AddonPageView view,
                              MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
    }

    public void loadPages(int offset, Integer presetId, final boolean isRefresh) {
        // The repository is looked up on each call rather than cached. presetId is boxed, so
        // callers can pass null.
        menuController.getAddonRequests().getAddonList(offset, presetId, getCoroutineContext(),
                new Function1<PaginationResponse<TabSectionsItem>, Unit>() {
                    @Override
                    public Unit invoke(PaginationResponse<TabSectionsItem> tabSectionsItemPaginationResponse) {
                        AddonPageView view = AddonPagePresenter.this.view;
                        // isRefresh is captured from the call and returned unchanged, so the view
                        // decides what a refresh means.
                        view.showPages(tabSectionsItemPaginationResponse, isRefresh);
                        // Runs after showPages, so loading stays visible until the new items are
                        // handed over.
                        view.hideLoading();
                        return Unit.INSTANCE;
                    }
                }, new Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        AddonPageView view = AddonPagePresenter.this.view;
                        view.showRequestError(integer, s);
                        // Mirrors the success path, so an error also leaves no loading indicator
                        // behind.
                        view.hideLoading();
                        return Unit.INSTANCE;
                    }
                });
    }
}
