/*
 * Adds an image to the category row. Binding first sets the title and the click target through the
 * base class. It then asks the menu controller's image loader to fill category_image_iv, using the
 * placeholder that each subclass chooses.
 */
package com.ralvevex.barbershop.category.holder;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;

public abstract class CategoryImageViewHolder extends CategoryViewHolder {
    private final ImageView categoryImageView;

    public CategoryImageViewHolder(View view, MenuController menuController) {
        super(view, menuController);
        View findViewById = view.findViewById(R.id.category_image_iv);
        this.categoryImageView = (ImageView) findViewById;
    }

    @Override
    public void bindCategory(ShopCategoryModel shopCategoryModel) {
        // Runs first so the category is stored and the title set before the image load starts.
        super.bindCategory(shopCategoryModel);
        getMenuController().getImageLoader().loadImage(shopCategoryModel.getImageName(), getPlaceholderResId(), this.categoryImageView);
    }

    public abstract int getPlaceholderResId();
}
