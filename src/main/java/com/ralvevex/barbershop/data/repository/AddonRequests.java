/*
 * Wraps three AppPageApi calls so that callers get results through callbacks instead of handling a
 * Deferred themselves. Each method builds its request from addonApi when it is called. It then
 * passes that request to RequestUtils along with the caller's CoroutineContext, the callbacks and
 * the shared AuthorizedRequestRunner. Calls with a body use runAsync and a Function1, and the
 * email call uses runWithoutResultAsync and a Function0.
 */
package com.ralvevex.barbershop.data.repository;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AppPageApi;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.pages.AppPageModel;
import com.ralvevex.barbershop.pages.PageEmailModel;
import com.ralvevex.barbershop.pages.TabSectionsItem;
import com.ralvevex.barbershop.util.network.RequestUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddonRequests {

    private final AppPageApi addonApi;
    /**
     * Set once in the constructor and only forwarded, so every request in this class shares the
     * same runner.
     */
    private final AuthorizedRequestRunner tokenErrorHandler;

    public AddonRequests(@NotNull AppPageApi addonApi,
                         @NotNull AuthorizedRequestRunner tokenErrorHandler) {
        this.addonApi = addonApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * autoscrollId may be null and goes to getPageSections unchanged. A page of TabSectionsItem
     * reaches onSuccess, and a failure reaches onFailed as an Integer and a String.
     */
    public void getAddonList(int appPageId,
                             @Nullable Integer autoscrollId,
                             @NotNull CoroutineContext coroutineContext,
                             @NotNull final Function1<? super PaginationResponse<TabSectionsItem>, Unit> onSuccess,
                             @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(addonApi.getPageSections(appPageId, autoscrollId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public void getAddon(int addonId,
                         @NotNull CoroutineContext coroutineContext,
                         @NotNull final Function1<? super AppPageModel, Unit> onSuccess,
                         @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(addonApi.getPageConfig(addonId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * No response body is delivered; success is signalled through the zero-argument onSuccess. The
     * Job that runWithoutResultAsync returns is not kept, so the caller gets no handle to this
     * request.
     */
    public void sendPageEmail(@NotNull PageEmailModel pageEmailModel,
                              @NotNull CoroutineContext coroutineContext,
                              @NotNull final Function0<Unit> onSuccess,
                              @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(addonApi.sendPageEmail(pageEmailModel),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
