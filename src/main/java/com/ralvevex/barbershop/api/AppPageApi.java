/*
 * Declares Retrofit endpoints for configurable app pages: a page's config by pageId, its tab
 * sections one page at a time, and sending an email composed on a page.
 */
package com.ralvevex.barbershop.api;

import com.ralvevex.barbershop.pages.AppPageModel;
import com.ralvevex.barbershop.pages.PageEmailModel;
import com.ralvevex.barbershop.pages.TabSectionsItem;
import com.ralvevex.barbershop.model.PaginationResponse;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppPageApi {

    @GET("AppPage/Config")
    Deferred<AppPageModel> getPageConfig(@Query("pageId") int pageId);

    /**
     * A null lastSectionId is left out of the query, so the first request carries no section
     * cursor.
     */
    @GET("AppPage/Sections")
    Deferred<PaginationResponse<TabSectionsItem>> getPageSections(@Query("tabId") int tabId, @Query("lastSectionId") Integer lastSectionId);

    @POST("AppPage/Email")
    Deferred<ResponseBody> sendPageEmail(@Body PageEmailModel email);
}
