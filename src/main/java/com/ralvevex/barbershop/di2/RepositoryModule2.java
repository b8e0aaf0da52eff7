/*
 * Builds the request and repository objects, each from one Retrofit API interface and the shared
 * AuthorizedRequestRunner; the gallery repository also takes SharedPreferences. Factories such as
 * AppConfigRequestsFactory and ChatRequestsFactory call these methods and require a non-null
 * result. Every method first checks its arguments for null, then returns a newly created object,
 * so the module keeps no state and caches nothing.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AlbumApi;
import com.ralvevex.barbershop.api.AppEventApi;
import com.ralvevex.barbershop.api.AppPageApi;
import com.ralvevex.barbershop.api.AppointmentApi;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.api.ClientApi;
import com.ralvevex.barbershop.api.ConfigApi;
import com.ralvevex.barbershop.api.FeedApi;
import com.ralvevex.barbershop.api.FeedbackApi;
import com.ralvevex.barbershop.api.ShopApi;
import com.ralvevex.barbershop.api.UploadApi;
import com.ralvevex.barbershop.data.repository.AddonRequests;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.data.repository.BookingRequests;
import com.ralvevex.barbershop.data.repository.ChatRequests;
import com.ralvevex.barbershop.data.repository.EventRequests;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.data.repository.FeedbackRepository;
import com.ralvevex.barbershop.data.repository.FileRepository;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.data.repository.ShopRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * With no fields, one module instance can serve every factory, and its methods may be called in
 * any order.
 */
public final class RepositoryModule2 {
  public final AppConfigRequests provideAppConfigRequests(ConfigApi api, AuthorizedRequestRunner tokenErrorHandler) {
    // Each Kotlin parameter check throws, naming the parameter, before any object is created, so a
    // null never reaches a constructor.
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new AppConfigRequests(api, tokenErrorHandler);
  }

  /**
   * Reached through ChatRequestsFactory; every call yields a new ChatRequests around the given
   * ChatApi.
   */
  public final ChatRequests provideChatRequests(ChatApi api, AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new ChatRequests(api, tokenErrorHandler);
  }

  /**
   * Returns BookingRequests, built from the AppointmentApi and the runner with the same null
   * checks.
   */
  public final BookingRequests provideBookingRepository(AppointmentApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new BookingRequests(api, tokenErrorHandler);
  }

  /**
   * ShopRepository is built over ShopApi with the shared runner.
   */
  public final ShopRepository provideShopRepository(ShopApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new ShopRepository(api, tokenErrorHandler);
  }

  /**
   * EventRequests is built from AppEventApi.
   */
  public final EventRequests provideEventRequests(AppEventApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new EventRequests(api, tokenErrorHandler);
  }

  /**
   * MyAccountRepository is built from ClientApi, the type that ClientApiFactory supplies.
   */
  public final MyAccountRepository provideMyAccountRepository(ClientApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new MyAccountRepository(api, tokenErrorHandler);
  }

  /**
   * AddonRequests takes AppPageApi, the type that AppPageApiFactory supplies.
   */
  public final AddonRequests provideAddonRequests(AppPageApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new AddonRequests(api, tokenErrorHandler);
  }

  /**
   * FileRepository takes UploadApi, the type that UploadApiFactory supplies.
   */
  public final FileRepository provideFileRepository(UploadApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new FileRepository(api, tokenErrorHandler);
  }

  /**
   * The only method here with a third dependency; SharedPreferences is checked after the API and
   * the runner, and all three go to the constructor in that order.
   */
  public final GalleryRepository provideGalleryRepository(AlbumApi api,
      AuthorizedRequestRunner tokenErrorHandler, SharedPreferences sharedPreferences) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
    return new GalleryRepository(api, tokenErrorHandler, sharedPreferences);
  }

  /**
   * FeedbackRepository is built from FeedbackApi and the runner.
   */
  public final FeedbackRepository provideFeedbackRepository(FeedbackApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new FeedbackRepository(api, tokenErrorHandler);
  }

  /**
   * FeedRepository is built from FeedApi and the runner.
   */
  public final FeedRepository provideFeedRepository(FeedApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    Intrinsics.checkParameterIsNotNull(api, "api");
    Intrinsics.checkParameterIsNotNull(tokenErrorHandler, "tokenErrorHandler");
    return new FeedRepository(api, tokenErrorHandler);
  }
}
