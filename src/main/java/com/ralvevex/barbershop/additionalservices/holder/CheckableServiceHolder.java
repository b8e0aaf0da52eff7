/*
 * Binds an additional service into a row that shows an image or a placeholder, a title, an
 * optional price, a duration and a check mark. The check mark's background is tinted with the
 * brand color once, in the constructor. bind then sets each widget from the service and shows the
 * check mark only for checked rows. Image, price and check visibility are set on every bind, so a
 * recycled row never keeps the previous service's state.
 */
package com.ralvevex.barbershop.additionalservices.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.booking.model.AdditionalService;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class CheckableServiceHolder extends BaseAdditionalServiceHolder {

    private final ImageView imageView;
    private final ImageView placeholderView;
    private final ImageView checkBox;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView durationView;

    public CheckableServiceHolder(View root, MenuController menuController) {
        super(root, menuController);   
        this.imageView = root.findViewById(R.id.additional_service_image);
        this.placeholderView = root.findViewById(R.id.placeholder);
        this.checkBox = root.findViewById(R.id.checked_img);
        this.titleView = root.findViewById(R.id.title);
        this.priceView = root.findViewById(R.id.price);
        this.durationView = root.findViewById(R.id.duration);
        // The tint is applied once per holder because the brand color comes from the controller
        // and does not vary by row.
        Drawable drawable = this.checkBox.getBackground();
        DrawableExtensionsKt.tintDrawable(drawable, menuController.getBrandColor());
    }

    @Override
    public void bind(AdditionalService additionalService, boolean checked) {
        String image = additionalService.getImageName();
        // A null or empty image name counts as no image: for example, an empty name shows the
        // placeholder, hides the ImageView and skips the download.
        boolean hasImage = (image != null) && (image.length() > 0);

        // mask 14: remaining visibility parameters use their defaults
        ViewKt.visibleIf$default(placeholderView, !hasImage, 0, null, null, 14, null);
        ViewKt.visibleIf$default(imageView, hasImage, 0, null, null, 14, null);
        // The loader is called only when there is a name to load; otherwise the ImageView is
        // hidden, so any bitmap left from an earlier row is not seen.
        if (hasImage) {
            // mask 28: placeholder and remaining options use their defaults
            ImageLoader.DefaultImpls.downloadArtyGeekImage(getMenuController().getImageLoader(), imageView, additionalService.getImageName(), null, null, null, 28, null);
        }

        titleView.setText(additionalService.getName());

        // Hides the price when the service has no prices, so the row collapses to title and
        // duration.
        ViewKt.visibleIf$default(priceView, !additionalService.getPrices().isEmpty(), 0, null, null, 14, null);
        // Visibility is read back instead of retesting the list, so formatPrices only ever
        // receives a non-empty list.
        if (ViewKt.isVisible(priceView)) {
            priceView.setText(formatPrices(additionalService.getPrices()));
        }

        // The duration is always written, whatever its value, because the duration view has no
        // visibility toggle.
        durationView.setText(loadString(additionalService.getDuration()));
        // The check mark is visible only when checked is true; its tint set in the constructor
        // persists across binds.
        ViewKt.visibleIf$default(checkBox, checked, 0, null, null, 14, null);
    }
}
