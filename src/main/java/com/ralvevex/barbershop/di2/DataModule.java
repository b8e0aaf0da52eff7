/*
 * Module that turns a Retrofit instance into the app's typed HTTP clients. Each of its twelve
 * methods checks the Retrofit argument with Kotlin's Intrinsics, asks Retrofit.create for a proxy
 * implementing one API interface, verifies the proxy is not null and casts it back to that
 * interface. Nothing is cached, so every call builds a new proxy; factories such as ChatApiFactory
 * call these methods from their get().
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AppPageApi;
import com.ralvevex.barbershop.api.ConfigApi;
import com.ralvevex.barbershop.api.AppointmentApi;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.api.AppEventApi;
import com.ralvevex.barbershop.api.FeedApi;
import com.ralvevex.barbershop.api.FeedbackApi;
import com.ralvevex.barbershop.api.UploadApi;
import com.ralvevex.barbershop.api.AlbumApi;
import com.ralvevex.barbershop.api.ClientApi;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import com.ralvevex.barbershop.api.ShopApi;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class DataModule {

    /**
     * The returned client sends its requests with whatever base URL, converters and call adapters
     * the passed Retrofit was built with.
     */
    public final AppPageApi provideAddonApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        // Retrofit.create throws IllegalArgumentException if the class is not an interface; method
        // annotations are read when each method is first invoked unless the Retrofit was built to
        // validate eagerly.
        Object create = retrofit.create(AppPageApi.class);
        // Kotlin's check throws IllegalStateException with this text if the result were null; the
        // text is only a message and does not affect which interface is created.
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(AddonApi::class.java)");
        return (AppPageApi) create;
    }

    public final ConfigApi provideAppConfigApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(ConfigApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(AppConfigApi::class.java)");
        return (ConfigApi) create;
    }

    public final AppointmentApi provideBookingApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(AppointmentApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(BookingApi::class.java)");
        return (AppointmentApi) create;
    }

    public final ChatApi provideChatApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(ChatApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(ChatApi::class.java)");
        return (ChatApi) create;
    }

    /**
     * Same pattern as above: the class literal passed to create decides the returned type, so a
     * mismatch between it and the cast would fail with ClassCastException at this method's return.
     */
    public final AppEventApi provideEventApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(AppEventApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(EventApi::class.java)");
        return (AppEventApi) create;
    }

    public final FeedApi provideFeedApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(FeedApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(FeedApi::class.java)");
        return (FeedApi) create;
    }

    public final FeedbackApi provideFeedbackApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(FeedbackApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(FeedbackApi::class.java)");
        return (FeedbackApi) create;
    }

    public final UploadApi provideFileApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(UploadApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(FileApi::class.java)");
        return (UploadApi) create;
    }

    public final AlbumApi provideGalleryApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(AlbumApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(GalleryApi::class.java)");
        return (AlbumApi) create;
    }

    public final ClientApi provideMyAccountApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(ClientApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(MyAccountApi::class.java)");
        return (ClientApi) create;
    }

    /**
     * Like every method here, this holds no scope or instance state; callers passing different
     * Retrofit instances get clients bound to each one's configuration.
     */
    public final RefreshTokenApi provideRefreshTokenApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(RefreshTokenApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(RefreshTokenApi::class.java)");
        return (RefreshTokenApi) create;
    }

    public final ShopApi provideShopApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(ShopApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(ShopApi::class.java)");
        return (ShopApi) create;
    }
}
