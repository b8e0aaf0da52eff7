/*
 * Builds the networking and image-loading objects that the injection factories hand out. These are
 * a Gson with date/time adapters and snake_case names, a size-limited disk Cache, an OkHttpClient
 * whose interceptors add headers to backend requests, a Retrofit over that client and Gson, and a
 * Picasso-backed ImageLoader. The backend is recognised by a URL prefix from the backend.url
 * system property. provideRetrofit uses the same value as its base URL, so Retrofit calls on
 * relative paths pass that test. The parameters fix the build order: the Cache comes before the
 * OkHttpClient, and the client before Retrofit and Picasso.
 */
package com.ralvevex.barbershop.di2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.MediaUrls;
import com.ralvevex.barbershop.util.json.DateTimeAdapter;
import com.ralvevex.barbershop.util.json.DurationAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralvevex.barbershop.util.network.DeferredCallAdapterFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Cache;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

public final class NetworkModule {

    private final boolean isBackendApiCall(Interceptor.Chain chain) {
        boolean isBackendResource = chain.request().url().toString().startsWith(System.getProperty("backend.url", "https://api.service.example/"));
        Timber.d("isBackendApiCall = " + isBackendResource, new Object[0]);
        return isBackendResource;
    }

    public final ImageLoader provideImageLoader(Picasso picasso) {
        return new PicassoImageLoader();
    }

    /**
     * Routes Picasso's downloads through the given OkHttpClient, so image requests share its
     * timeouts and disk cache and pass through its interceptors.
     */
    public final Picasso providePicasso(Context context, OkHttpClient okHttpClient) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttp3Downloader(okHttpClient));
        return builder.build();
    }

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a Java field such as startTime to the JSON key start_time,
     * in both directions. The two adapters take over wherever LocalDateTime and LocalTime values
     * occur.
     */
    public final Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(LocalDateTime.class, new DateTimeAdapter());
        builder.registerTypeAdapter(LocalTime.class, new DurationAdapter());
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    /**
     * The interceptors run in the order they are added, and each one's call to proceed hands the
     * request to the next.
     */
    public final OkHttpClient provideOkHttpClient(PreferencesStorage accountManager, PageController appIdStorage,
            Cache cache, Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Backend requests get the auth and app id headers; a 401 is broadcast to the app
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                if (!isBackendApiCall(chain)) {
                    return chain.proceed(chain.request());
                }
                Request.Builder requestBuilder = chain.request().newBuilder();
                // The Authorization header is added only when the account storage reports a
                // remembered login; otherwise the request carries just the appId header.
                if (accountManager.isRemembered()) {
                    Timber.d("from account", new Object[0]);
                    requestBuilder.addHeader("Authorization", "bearer  " + accountManager.getToken());
                }
                requestBuilder.addHeader("appId", String.valueOf(appIdStorage.getCount()));
                Request request = requestBuilder.build();
                Response response = chain.proceed(request);
                // The broadcast only notifies the app; the 401 response itself still goes back to
                // the caller unchanged.
                if (response.code() == 401) {
                    Timber.d("Unauthorized request: + " + request.url(), new Object[0]);
                    if (context != null) {
                        context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_UNAUTHORIZED_RECEIVED"));
                    }
                }
                return response;
            }
        });
        // Runs after the first interceptor, so it sees backend requests that already carry the
        // auth and appId headers, and it adds appVersion to those only.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request;
                if (!isBackendApiCall(chain)) {
                    request = chain.request();
                } else {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    requestBuilder.addHeader("appVersion", "1");
                    request = requestBuilder.build();
                }
                return chain.proceed(request);
            }
        });
        // Connect, read and write each allow 60 seconds before the call fails with a timeout.
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.cache(cache);
        return builder.build();
    }

    public final Cache provideCache(Application application) {
        File file = application.getCacheDir();
        // Maximum cache size in bytes: 10485760 is 10 × 1024 × 1024, that is 10 MiB.
        return new Cache(file, 10485760);
    }

    public final Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Bodies are converted with the Gson from provideGson, so snake_case naming and the
        // date/time adapters apply to API payloads.
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(DeferredCallAdapterFactory.create());
        // Reads the same property and default as isBackendApiCall, which keeps the base URL and
        // the interceptors' header rule in step.
        builder.baseUrl(System.getProperty("backend.url", "https://api.service.example/"));
        builder.client(okHttpClient);
        return builder.build();
    }

    /**
     * Implements ImageLoader on the global Picasso.get() instance. Loads by URL go through
     * MediaUrls.imageUrl and are tagged with the source string, so that cancelImage can stop them.
     */
    public static final class PicassoImageLoader implements ImageLoader {

        /**
         * Adapts a Picasso Target to a callback that takes a Drawable. On success, the bitmap is
         * wrapped in a BitmapDrawable. On failure, only the stack trace is printed and the
         * callback is not called.
         */
        public static final class DrawableCallback implements Target {
            final Function1 callback;

            DrawableCallback(Function1 callback) {
                this.callback = callback;
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                this.callback.invoke(new BitmapDrawable(bitmap));
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapFailed(Exception exception, Drawable drawable) {
                if (exception != null) {
                    exception.printStackTrace();
                }
            }
        }

        public static final class LoadCallback implements Callback {
            final Function1 callback;

            LoadCallback(Function1 callback) {
                this.callback = callback;
            }

            @Override
            public void onSuccess() {
                this.callback.invoke(true);
            }

            @Override
            public void onError(Exception exception) {
                this.callback.invoke(false);
                if (exception != null) {
                    exception.printStackTrace();
                }
            }
        }

        /**
         * Picasso keeps only a weak reference to a Target, so the anonymous targets from
         * loadDrawable are held here until they load or fail. Each target is the key and its
         * source string is the value.
         */
        private final Map<Target, String> pendingTargets = new HashMap<>();

        PicassoImageLoader() {
        }

        private static RequestCreator tagged(RequestCreator creator, String imageSrc) {
            return imageSrc != null ? creator.tag(imageSrc) : creator;
        }

        @Override
        public void downloadArtyGeekImage(ImageView target, String src, Integer placeholder, Integer width, Function1<? super Boolean, Unit> callback) {
            // A null source becomes a single space for the URL, but the tag still uses the
            // original src, so a null source leaves the request untagged.
            String imageSrc = src != null ? src : " ";
            RequestCreator requestCreator = tagged(Picasso.get().load(MediaUrls.imageUrl(imageSrc)), src);
            if (placeholder != null) {
                requestCreator.placeholder(placeholder.intValue());
                if (requestCreator == null) {
                    requestCreator.noPlaceholder();
                }
            } else {
                requestCreator.noPlaceholder();
            }
            // A height of 0 tells Picasso to scale to the width while keeping the aspect ratio;
            // for example, width 300 on a 600×400 image gives 300×200.
            if (width != null) {
                requestCreator.resize(width.intValue(), 0);
            }
            if (callback != null) {
                requestCreator.into(target, new LoadCallback(callback));
            } else {
                requestCreator.into(target);
            }
        }

        @Override
        public void cancelImage(String imageSrc) {
            // Drops every pending target whose source equals imageSrc, including null-source
            // entries when imageSrc is null. It then cancels the Picasso requests tagged with that
            // source.
            pendingTargets.values().removeAll(Collections.singleton(imageSrc));
            if (imageSrc != null) {
                Picasso.get().cancelTag(imageSrc);
            }
        }

        @Override
        public void loadDrawable(String imageSrc, Function1<? super Drawable, Unit> callback) {
            // Wraps the callback so that pendingTargets releases the target on success or failure
            // before the callback runs; onPrepareLoad leaves the entry in place.
            final DrawableCallback drawableCallback = new DrawableCallback(callback);
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    pendingTargets.remove(this);
                    drawableCallback.onBitmapLoaded(bitmap, from);
                }

                @Override
                public void onBitmapFailed(Exception exception, Drawable drawable) {
                    pendingTargets.remove(this);
                    drawableCallback.onBitmapFailed(exception, drawable);
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                    drawableCallback.onPrepareLoad(drawable);
                }
            };
            // Added before into(), because a memory-cache hit can call onBitmapLoaded during
            // into(); adding it afterwards would leave an entry that is never removed.
            pendingTargets.put(target, imageSrc);
            tagged(Picasso.get().load(MediaUrls.imageUrl(imageSrc)), imageSrc).into(target);
        }

        /**
         * Loads the local file with no MediaUrls mapping and no tag, so cancelImage cannot reach
         * it.
         */
        @Override
        public void loadFileImage(File localImage, int paceholder, ImageView target) {
            RequestCreator requestCreator = Picasso.get().load(localImage);
            requestCreator.placeholder(paceholder);
            requestCreator.into(target);
        }

        @Override
        public void loadImage(String imageSrc, int paceholder, ImageView target) {
            RequestCreator requestCreator = tagged(Picasso.get().load(MediaUrls.imageUrl(imageSrc)), imageSrc);
            requestCreator.placeholder(paceholder);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.noFade();
            requestCreator.into(target);
        }

        @Override
        public void loadImageFallback(String imageSrc, int paceholder, ImageView target) {
            RequestCreator requestCreator = Picasso.get().load(imageSrc);
            requestCreator.placeholder(paceholder);
            requestCreator.into(target);
        }

        @Override
        public void loadResizedImage(String imageSrc, int width, int height, int paceholder, ImageView target) {
            RequestCreator requestCreator = tagged(Picasso.get().load(MediaUrls.imageUrl(imageSrc)), imageSrc);
            requestCreator.placeholder(paceholder);
            requestCreator.resize(width, height);
            requestCreator.centerInside();
            requestCreator.into(target);
        }
    }
}
