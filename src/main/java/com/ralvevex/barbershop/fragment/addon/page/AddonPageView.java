/*
 * Display target for the addon list presenter: a paginated batch of tab sections with the
 * isRefresh flag from loadPages, or an error code and message. Loading control comes from
 * LoadingView.
 */
package com.ralvevex.barbershop.fragment.addon.page;

import com.ralvevex.barbershop.fragment.LoadingView;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.pages.TabSectionsItem;

public interface AddonPageView extends LoadingView {
    void showPages(PaginationResponse<TabSectionsItem> pages, boolean isRefresh);
    void showRequestError(Integer code, String errorMessage);
}
