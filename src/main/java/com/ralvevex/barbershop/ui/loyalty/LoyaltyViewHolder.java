/*
 * Shows one loyalty entry in a list row. The constructor looks up the description and value text
 * views once, and bind copies the model's discount description and discount value into them each
 * time the row is reused.
 */
package com.ralvevex.barbershop.ui.loyalty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.profile.MyLoyaltyModel;

public final class LoyaltyViewHolder extends RecyclerView.ViewHolder {

    private final TextView loyaltyDescriptionView;
    private final TextView loyaltyValueView;

    public LoyaltyViewHolder(@NonNull View root,
                             @NonNull MenuController menuController) {
        super(root);
        loyaltyDescriptionView = root.findViewById(R.id.loyalty_description);
        loyaltyValueView = root.findViewById(R.id.loyalty_value);
    }

    /**
     * Both views are overwritten on every bind, so a recycled row never shows text from the item
     * it held before.
     */
    public final void bind(@NonNull MyLoyaltyModel model) {
        loyaltyDescriptionView.setText(model.getDiscountDescription());
        loyaltyValueView.setText(model.getDiscountValue());
    }
}
