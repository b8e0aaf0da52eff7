/*
 * Groups ConfigApi calls in two styles. Some run through RequestUtils with the shared
 * AuthorizedRequestRunner and report back through callbacks, and others return the api's Deferred
 * unchanged for the caller to await. The constructor stores the api and the runner once, and each
 * callback method builds its request from appConfigApi at call time. Data arrives through a
 * Function1, calls without a body finish through a Function0, and failures go to onFailed with an
 * Integer and a String.
 */
package com.ralvevex.barbershop.data.repository;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ConfigApi;
import com.ralvevex.barbershop.model.details.AppDetailsModel;
import com.ralvevex.barbershop.appconfig.config.AppConfig;
import com.ralvevex.barbershop.model.app.menu.MenuConfig;
import com.ralvevex.barbershop.device.RegisterGcmDeviceModel;
import com.ralvevex.barbershop.device.UnregisterDeviceModel;
import com.ralvevex.barbershop.util.network.RequestUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class AppConfigRequests {

    private final ConfigApi appConfigApi;
    private final AuthorizedRequestRunner tokenErrorHandler;

    public AppConfigRequests(@NotNull ConfigApi appConfigApi,
                             @NotNull AuthorizedRequestRunner tokenErrorHandler) {
        this.appConfigApi = appConfigApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Sends registerDeviceToken with the model. Unlike the other callback methods here, it returns
     * the Job from runWithoutResultAsync, so the caller can keep or cancel it.
     */
    public Job updateAppConfig(@NotNull RegisterGcmDeviceModel model,
                               @NotNull CoroutineContext coroutineContext,
                               @NotNull final Function0<Unit> onSuccess,
                               @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {
        return RequestUtils.runWithoutResultAsync(appConfigApi.registerDeviceToken(model),
                coroutineContext, onSuccess,onFailed, tokenErrorHandler);
    }

    /**
     * Returns getMenu's Deferred (the menu config) as is. The token runner is not applied, so the caller must await
     * it and handle any failure itself.
     */
    @NotNull
    public Deferred<MenuConfig> getAppConfig() {
        return appConfigApi.getMenu();
    }

    /**
     * Same raw Deferred contract as getAppConfig, for getAppConfigV2 (the app config of the given app
     * id).
     */
    @NotNull
    public Deferred<AppConfig> getAppConfigItem(int id) {
        return appConfigApi.getAppConfigV2(id);
    }

    /**
     * The AppDetailsModel that getAppDetails(id) yields goes to onSuccess. Whatever runAsync
     * returns is not kept.
     */
    public void fetchAppConfigData(int id,
                                   @NotNull CoroutineContext coroutineContext,
                                   @NotNull final Function1<? super AppDetailsModel, Unit> onSuccess,
                                   @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(appConfigApi.getAppDetails(id),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Issues appConfigApi.logout with the given UnregisterDeviceModel and reports only success or
     * failure. Unlike updateAppConfig, it does not return the Job from runWithoutResultAsync.
     */
    public void saveAppConfig(@NotNull UnregisterDeviceModel model,
                              @NotNull CoroutineContext coroutineContext,
                              @NotNull final Function0<Unit> onSuccess,
                              @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(appConfigApi.logout(model),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
