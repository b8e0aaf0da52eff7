/*
 * Binds one purchasable product into a list row showing its image, name, formatted price and
 * quantity. The menu controller supplies the image loader and the product placeholder that is
 * passed along with the product's first file URL.
 */
package com.ralvevex.barbershop.holder.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.shop.product.PurchaseAppProduct;
import com.ralvevex.barbershop.util.CurrencyFormatter;

public final class IngredientHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;

    private final ImageView ingredientImage;
    private final TextView ingredientTitle;
    private final TextView ingredientPrice;
    private final TextView ingredientsAmount;

    public IngredientHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;

        ingredientImage = root.findViewById(R.id.ingredient_image);
        ingredientTitle = root.findViewById(R.id.ingredient_title);
        ingredientPrice = root.findViewById(R.id.ingredient_price);
        ingredientsAmount = root.findViewById(R.id.ingredients_amount);
    }

    public final void bind(PurchaseAppProduct model) {
        ImageLoader imageLoader = menuController.getImageLoader();
        imageLoader.loadImage(model.getFirstFileUrl(), menuController.getMainScreenFactory().getProductPlaceholder(), ingredientImage);
        ingredientTitle.setText(model.getName());
        // Currency and price are passed separately, and CurrencyFormatter combines them into one
        // display string.
        ingredientPrice.setText(CurrencyFormatter.formatAmount(model.getCurrency(), model.getPrice()));
        // The amount is inserted into the Q_TY_WITH_NUMBER format string, so the wording and the
        // number's position come from resources.
        ingredientsAmount.setText(ingredientsAmount.getResources().getString(R.string.Q_TY_WITH_NUMBER, model.getAmount()));
    }
}
