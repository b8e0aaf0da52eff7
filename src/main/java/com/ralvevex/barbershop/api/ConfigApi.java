/*
 * Declares Retrofit endpoints for app setup and the device lifecycle. They fetch the menu and the
 * application config and details by appId, register a push device token, and log out.
 */
package com.ralvevex.barbershop.api;

import com.ralvevex.barbershop.model.app.menu.MenuConfig;
import com.ralvevex.barbershop.appconfig.config.AppConfig;
import com.ralvevex.barbershop.device.RegisterGcmDeviceModel;
import com.ralvevex.barbershop.device.UnregisterDeviceModel;
import com.ralvevex.barbershop.model.details.AppDetailsModel;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ConfigApi {

    @GET("Config/Menu")
    Deferred<MenuConfig> getMenu();

    @GET("Application/AppConfigV2/{appId}")
    Deferred<AppConfig> getAppConfigV2(@Path("appId") int appId);

    @PUT("Client/DeviceToken")
    Deferred<ResponseBody> registerDeviceToken(@Body RegisterGcmDeviceModel deviceModel);

    /**
     * Logout is a POST carrying an UnregisterDeviceModel, so the device is described in the body
     * rather than in the path.
     */
    @POST("Client/Logout")
    Deferred<ResponseBody> logout(@Body UnregisterDeviceModel body);

    @GET("AppDetails/AppV2/{appId}")
    Deferred<AppDetailsModel> getAppDetails(@Path("appId") int appId);
}
