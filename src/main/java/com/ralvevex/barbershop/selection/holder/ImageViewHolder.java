/*
 * Selection-grid row that shows only an image, with a selection marker inherited from
 * SelectedViewHolder. At construction, the image's background shape is colored with the
 * controller's brand color, and the controller is not kept afterwards. The ImageView is looked up
 * through a cached view delegate, keyed by a Kotlin property reference held in this class's static
 * properties array.
 */
package com.ralvevex.barbershop.selection.holder;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ImageViewHolder extends SelectedViewHolder {

    private final CachedViewProperty imageViewDelegate;

    public ImageViewHolder(View root, MenuController menuController) {
        super(root);
        // The delegate must be assigned before the next line, since getImageView reads the view
        // through it.
        this.imageViewDelegate = ViewHolderExtensionsKt.view(this, R.id.image);
        ViewKt.colorizeBackgroundShape(getImageView(), menuController.getBrandColor());
    }

    private ImageView getImageView() {
        // Index 0 must match the slot the static block fills for imageView; this class's array
        // hides the base class's array of the same name.
        return (ImageView) imageViewDelegate.getValue(this, properties[0]);
    }

    // metadata of the delegated view properties
    static final KProperty[] properties;

    static {
        // The array size equals the number of delegated views this class reads, which is one here.
        KProperty[] delegatedProperties = new KProperty[1];
        // The name and getter signature describe the imageView property that the delegate receives
        // when resolving the view.
        PropertyReference1Impl imageViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImageViewHolder.class), "imageView", "getImageView()Landroid/widget/ImageView;");
        Reflection.property1(imageViewProperty);
        delegatedProperties[0] = imageViewProperty;
        properties = delegatedProperties;
    }
}
