/*
 * Loads one addon page, fixed by pageId, through the addon repository taken from the menu
 * controller, and sends page emails through the same repository. Both requests run on the
 * coroutine context inherited from AddonPresenter and answer through callbacks. A loaded page is
 * stored and handed to the view. Errors and share outcomes go to view methods through the
 * bound-reference classes in this package.
 */
package com.ralvevex.barbershop.fragment.addon;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.AddonRequests;
import com.ralvevex.barbershop.pages.AppPageModel;
import com.ralvevex.barbershop.pages.PageEmailModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class AddonPagesPresenter extends AddonPresenter {

    private final AddonView view;
    private final MenuController menuController;
    private final AddonRequests repository;

    /**
     * Holds the page model from the most recent successful load and is overwritten on each later
     * one.
     */
    private AppPageModel appPages;
    private final int pageId;

    public AddonPagesPresenter(
            AddonView view,
            MenuController menuController,
            int pageId) {
        this.view = view;
        this.menuController = menuController;
        this.pageId = pageId;

        // Fetched once here, so every request this presenter makes uses the same repository.
        repository = menuController.getAddonRequests();
    }

    @Override
    public String getSectionTitle(int sectionId) {
        // Titles come from the menu config storage keyed by the section id, not from the loaded
        // page.
        return menuController.getMenuConfigStorage().getStringValue(sectionId);
    }

    @Override
    public void requestAppPages() {
        Timber.d("requestAppPages", new Object[0]);

        repository.getAddon(pageId, getCoroutineContext(), new Function1<AppPageModel, Unit>() {
            @Override
            public Unit invoke(AppPageModel appPages) {
                AddonPagesPresenter.this.appPages = appPages;
                view.showContent(appPages);
                return Unit.INSTANCE;
            }
        }, new AddonRequestErrorRef(view));
    }

    @Override
    public void share(PageEmailModel pageEmailModel) {
        repository.sendPageEmail(pageEmailModel, getCoroutineContext(),
                new SharePageSuccessRef(view), new SharePageFailRef(view));
    }
}
