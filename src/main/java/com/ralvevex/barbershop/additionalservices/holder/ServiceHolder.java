/*
 * Binds an additional service into a text-only row: a name line and a combined price-and-duration
 * line inside a container with a brand-colored stroke. Selection is shown by filling the container
 * with the brand color and turning the text white; unselected rows get a transparent fill and
 * grey-blue text. applyStyle sets the fill and both text colors together, so each bind fully
 * replaces the other state.
 */
package com.ralvevex.barbershop.additionalservices.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.AdditionalService;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class ServiceHolder extends BaseAdditionalServiceHolder {

    private final LinearLayout contentContainer;
    private final TextView serviceName;
    private final TextView serviceTimePrice;

    public ServiceHolder(View root, MenuController menuController) {
        super(root, menuController);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.serviceName = root.findViewById(R.id.service_name);
        this.serviceTimePrice = root.findViewById(R.id.time_price);
    }

    /**
     * Setting the fill and both text colors in one place keeps them consistent, so a recycled row
     * cannot keep a selected fill with unselected text.
     */
    private void applyStyle(int backgroundColor, int textColor) {
        ViewKt.colorizeBackgroundShape(contentContainer, backgroundColor);
        serviceName.setTextColor(textColor);
        serviceTimePrice.setTextColor(textColor);
    }

    @Override
    public void bind(AdditionalService additionalService, boolean checked) {
        // The stroke is set on every bind from the controller's brand color, whether or not the
        // row is checked.
        ViewKt.colorizeBackgroundStroke(contentContainer, getMenuController().getBrandColor());
        // apply service name
        serviceName.setText(additionalService.getName());
        // apply price if exist
        String duration = loadString(additionalService.getDuration());
        // An empty string stands for no price. With price text P and duration D, the line reads
        // "P, D"; with no prices it reads just D.
        String priceString = "";
        if (!additionalService.getPrices().isEmpty())
            priceString = formatPrices(additionalService.getPrices());

        // apply time (+ price if exist)
        serviceTimePrice.setText(priceString.length() > 0 ? priceString + ", " + duration : duration);
        // highlight selected state
        if (checked) applyStyle(getMenuController().getBrandColor(), Color.WHITE);
        else applyStyle(Color.TRANSPARENT, ContextCompat.getColor(getRootView().getContext(), R.color.text_blue_grey_700));
    }
}
