package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.di.network.api.AddonApi;
import com.ralvevex.barbershop.di.network.api.AppConfigApi;
import com.ralvevex.barbershop.di.network.api.BookingApi;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.di.network.api.EventApi;
import com.ralvevex.barbershop.api.FeedApi;
import com.ralvevex.barbershop.api.FeedbackApi;
import com.ralvevex.barbershop.di.network.api.FileApi;
import com.ralvevex.barbershop.di.network.api.GalleryApi;
import com.ralvevex.barbershop.di.network.api.MyAccountApi;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import com.ralvevex.barbershop.api.ShopApi;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

/**
 * Supplies one Retrofit service per API interface. Every method builds its service from the
 * Retrofit instance passed in, so the base URL, HTTP client and converters all come from whichever
 * Retrofit the graph binds.
 */
public final class DataModule {

    /**
     * A null retrofit fails at the parameter check before create runs. A null from create is
     * caught by the result check, so null is never handed back to the graph.
     */
    public final AddonApi provideAddonApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        // create returns a proxy for the interface. Adding a service means adding its interface, a
        // matching provide method here and a factory that calls it.
        Object create = retrofit.create(AddonApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(AddonApi::class.java)");
        return (AddonApi) create;
    }

    public final AppConfigApi provideAppConfigApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(AppConfigApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(AppConfigApi::class.java)");
        return (AppConfigApi) create;
    }

    public final BookingApi provideBookingApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(BookingApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(BookingApi::class.java)");
        return (BookingApi) create;
    }

    public final ChatApi provideChatApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(ChatApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(ChatApi::class.java)");
        return (ChatApi) create;
    }

    public final EventApi provideEventApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(EventApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(EventApi::class.java)");
        return (EventApi) create;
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

    public final FileApi provideFileApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(FileApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(FileApi::class.java)");
        return (FileApi) create;
    }

    public final GalleryApi provideGalleryApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(GalleryApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(GalleryApi::class.java)");
        return (GalleryApi) create;
    }

    public final MyAccountApi provideMyAccountApi(Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        Object create = retrofit.create(MyAccountApi.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(MyAccountApi::class.java)");
        return (MyAccountApi) create;
    }

    /**
     * The refresh-token service comes from the same Retrofit argument as every other API here, so
     * it shares that instance's client setup.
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
