/*
 * Shows one booking category in a RecyclerView row: the name goes into a title view, and the image
 * name decides whether a downloaded image or a placeholder is shown. The constructor creates one
 * delegate per view id, the static block builds the property references, and the private getters
 * combine the two to fetch each view. bind is the only public entry and can run again for each
 * recycled row, since it resets both visibilities every time.
 */
package com.ralvevex.barbershop.booking.category.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.booking.model.BookingCategory;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BookingCategoryViewHolder extends RecyclerView.ViewHolder {
    static final KProperty[] delegatedProperties;
    private final MenuController menuController;
    private final CachedViewProperty titleView;
    private final CachedViewProperty imageView;
    private final CachedViewProperty placeholderView;

    // Property references used to resolve the lazily bound views
    static {
        // Slot order is a contract with the getters: index 0 is the title, 1 the image and 2 the
        // placeholder, so changing an index here without changing the matching getter would hand a
        // getter the reference of another view.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl titleViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BookingCategoryViewHolder.class), "titleView",
                "getTitleView()Landroid/widget/TextView;");
        Reflection.property1(titleViewProperty);
        properties[0] = titleViewProperty;
        PropertyReference1Impl imageViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BookingCategoryViewHolder.class), "imageView",
                "getImageView()Landroid/widget/ImageView;");
        Reflection.property1(imageViewProperty);
        properties[1] = imageViewProperty;
        PropertyReference1Impl placeholderViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BookingCategoryViewHolder.class), "placeholderView",
                "getPlaceholderView()Landroid/widget/ImageView;");
        Reflection.property1(placeholderViewProperty);
        properties[2] = placeholderViewProperty;
        delegatedProperties = properties;
    }

    public BookingCategoryViewHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;
        // Each delegate is tied to this holder and one layout id, and the getters below read it
        // with the matching property reference; menuController is kept only for its image loader
        // in bind.
        titleView = ViewHolderExtensionsKt.view(this, R.id.booking_category_title);
        imageView = ViewHolderExtensionsKt.view(this, R.id.booking_category_image);
        placeholderView = ViewHolderExtensionsKt.view(this, R.id.placeholder);
    }

    private final ImageView getImageView() {
        return (ImageView) imageView.getValue(this, delegatedProperties[1]);
    }

    private final ImageView getPlaceholderView() {
        return (ImageView) placeholderView.getValue(this, delegatedProperties[2]);
    }

    private final TextView getTitleView() {
        return (TextView) titleView.getValue(this, delegatedProperties[0]);
    }

    public final void bind(BookingCategory bookingCategory) {
        getTitleView().setText(bookingCategory.getName());
        CharSequence imageName = bookingCategory.getImageName();
        // Null and empty names count alike: with an imageName of "" hasImage is false, so the
        // placeholder is shown, the image view is hidden and no download starts.
        boolean hasImage = !(imageName == null || imageName.length() == 0);
        // mask 14: the optional parameters keep their default values
        ViewKt.visibleIf$default(getPlaceholderView(), !hasImage, 0, null, null, 14, null);
        // The two visibilities are always opposite, which also clears what a recycled row showed
        // for an earlier category.
        ViewKt.visibleIf$default(getImageView(), hasImage, 0, null, null, 14, null);
        if (hasImage) {
            // mask 28: the optional loading parameters keep their default values
            ImageLoader.DefaultImpls.downloadArtyGeekImage(menuController.getImageLoader(), getImageView(),
                    bookingCategory.getImageName(), null, null, null, 28, null);
        }
    }
}
