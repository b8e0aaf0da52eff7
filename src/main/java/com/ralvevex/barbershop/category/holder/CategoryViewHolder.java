/*
 * Binds one shop category into a list row and opens that category's screen when the row is tapped.
 * bindCategory stores the model and writes its name into the title view. The click listener set up
 * in the constructor later reads that stored model and hands it to the menu view from the
 * controller, so a row must be bound before it can be clicked.
 */
package com.ralvevex.barbershop.category.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    // Property metadata passed to the lazily bound title view
    static final KProperty[] categoryTitleDelegate = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryViewHolder.class), "title", "getTitle()Landroid/widget/TextView;"))};
    private final MenuController menuController;
    /**
     * Null until bindCategory runs, and openCategory depends on it.
     */
    private ShopCategoryModel selectedCategory;
    private final CachedViewProperty titleProperty;

    public CategoryViewHolder(View view, MenuController menuController) {
        super(view);
        this.menuController = menuController;
        this.titleProperty = ViewHolderExtensionsKt.view(this, R.id.category_title_tv);
        view.findViewById(R.id.category_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CategoryViewHolder.this.openCategory();
            }
        });
    }

    private final TextView getTitleView() {
        // Resolves category_title_tv through the view property, passing the only metadata entry.
        return (TextView) this.titleProperty.getValue(this, categoryTitleDelegate[0]);
    }

    private final void openCategory() {
        MenuView menuView = this.menuController.getMenuView();
        ShopCategoryModel shopCategoryModel = this.selectedCategory;
        if (shopCategoryModel != null) {
            menuView.openScreen(shopCategoryModel);
        } else {
            // A tap before any bindCategory lands here and throws an
            // UninitializedPropertyAccessException naming "category". The menu view has already
            // been fetched by then.
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
    }

    public void bindCategory(ShopCategoryModel shopCategoryModel) {
        this.selectedCategory = shopCategoryModel;
        getTitleView().setText(shopCategoryModel.getName());
    }

    protected final MenuController getMenuController() {
        return this.menuController;
    }
}
