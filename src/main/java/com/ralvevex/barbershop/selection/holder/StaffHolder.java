/*
 * Binds a Staff member into a selection row: the inherited marker, a circular avatar and the staff
 * name. The avatar is downloaded through the controller's image loader when the staff has an image
 * name; otherwise a fixed user placeholder is shown. Both views are read through cached delegates,
 * keyed by indexes 0 and 1 of this class's static properties array.
 */
package com.ralvevex.barbershop.selection.holder;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.booking.model.Staff;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StaffHolder extends SelectedViewHolder {

    /**
     * The controller is kept because the image loader is needed at bind time, and the base class
     * holds no controller.
     */
    private final MenuController menuController;
    private final CachedViewProperty imageViewDelegate;
    private final CachedViewProperty nameViewDelegate;

    public StaffHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;
        this.imageViewDelegate = ViewHolderExtensionsKt.view(this, R.id.image);
        this.nameViewDelegate = ViewHolderExtensionsKt.view(this, R.id.name);
    }

    private CircleImageView getImageView() {
        // Index 0 is the imageView reference and must stay aligned with the static block below.
        return (CircleImageView) imageViewDelegate.getValue(this, properties[0]);
    }

    private TextView getNameView() {
        // Index 1 is the nameView reference; swapping the indexes would pass the wrong property to
        // each delegate.
        return (TextView) nameViewDelegate.getValue(this, properties[1]);
    }

    /**
     * The marker, avatar and name are all set on each call, so a recycled row shows only the
     * current staff member.
     */
    public final void bindStaff(Staff staff, boolean selected) {
        super.bind(selected);
        final String imageName = staff.getImageName();
        // Only a non-empty name is downloaded, with image_placeholder passed to the loader; a null
        // or empty name skips the loader completely.
        if (imageName != null && imageName.length() > 0) {
            // mask 24: remaining options use their defaults
            ImageLoader.DefaultImpls.downloadImage$default(menuController.getImageLoader(), getImageView(), imageName, R.drawable.image_placeholder, null, null, 24, null);
        } else {
            // Setting the resource directly replaces any avatar left from an earlier staff member
            // in a recycled row.
            getImageView().setImageResource(R.drawable.placeholder_user_image);
        }
        getNameView().setText(staff.getName());
    }

    // metadata of the delegated view properties
    static final KProperty[] properties;

    static {
        // There are two slots, filled in the order the getters index them: image at 0, name at 1.
        KProperty[] delegatedProperties = new KProperty[2];
        PropertyReference1Impl imageViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StaffHolder.class), "imageView", "getImageView()Lde/hdodenhof/circleimageview/CircleImageView;");
        Reflection.property1(imageViewProperty);
        delegatedProperties[0] = imageViewProperty;
        PropertyReference1Impl nameViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StaffHolder.class), "nameView", "getNameView()Landroid/widget/TextView;");
        Reflection.property1(nameViewProperty);
        delegatedProperties[1] = nameViewProperty;
        properties = delegatedProperties;
    }
}
