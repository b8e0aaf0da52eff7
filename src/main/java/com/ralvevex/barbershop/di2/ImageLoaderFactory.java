/*
 * Supplies the ImageLoader for injection. get() resolves a Picasso from its provider and passes it
 * with the NetworkModule to provideImageLoader, which calls the module and throws on a null
 * result.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<ImageLoader> {
    private final NetworkModule module;
    private final Provider<Picasso> picassoProvider;

    public ImageLoaderFactory(NetworkModule networkModule, Provider<Picasso> picassoProvider) {
        this.module = networkModule;
        this.picassoProvider = picassoProvider;
    }

    public static ImageLoaderFactory create(NetworkModule networkModule, Provider<Picasso> picassoProvider) {
        return new ImageLoaderFactory(networkModule, picassoProvider);
    }

    /**
     * Can be called directly with already-resolved arguments; a null from the module raises
     * NullPointerException with the message shown.
     */
    public static ImageLoader provideImageLoader(NetworkModule networkModule, Picasso picasso) {
        ImageLoader provideImageLoader = networkModule.provideImageLoader(picasso);
        Preconditions.checkNotNull(provideImageLoader, "Cannot return null from a non-@Nullable @Provides method");
        return provideImageLoader;
    }

    @Override
    public ImageLoader get() {
        return provideImageLoader(this.module, this.picassoProvider.get());
    }
}
