/*
 * Contract for the category screen: it shows either a category list or an error code and message,
 * handles back presses and responds to swipe-to-refresh.
 */
package com.ralvevex.barbershop.fragment.shop.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;

import java.util.List;

public interface ShopCategoriesView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {
    void showCategories(List<ShopCategoryModel> list);

    void showError(Integer num, String str);

    /** True while the screen lists the top-level categories. */
    boolean isRootCategory();
}
