/*
 * Binds a PurchaseAppProduct into a recycled product row: image, title, formatted price, quantity
 * text and a nested list of ingredients. The constructor looks up the views once and builds the
 * nested ingredient list and its adapter; later binds only push new data into them. Callers use
 * the final bind, which forwards to the overridable bindProduct, so subclasses such as the
 * discount holder can run the base binding and then add their own views. The MenuController
 * supplies the image loader, the placeholder image and the ingredient adapter's dependency.
 */
package com.ralvevex.barbershop.product.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.shop.product.PurchaseAppProduct;
import com.ralvevex.barbershop.menu.models.ItemListAdapter;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.Collection;

import kotlin.Unit;

abstract public class ProductViewHolder extends RecyclerView.ViewHolder {

    private final ImageView productImage;
    private final TextView productTitle;
    private final TextView productPrice;
    private final TextView ingredientsTitle;
    private final RecyclerView ingredientRecycler;
    private final TextView productsAmount;

    private final MenuController menuController;

    /**
     * Created once in initIngredients and reused for every bind; each bind replaces the adapter's
     * models instead of building a new adapter.
     */
    private ItemListAdapter ingredientAdapter;

    public ProductViewHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;
        productImage = (ImageView) root.findViewById(R.id.product_image);
        productTitle = (TextView) root.findViewById(R.id.product_title);
        productPrice = (TextView) root.findViewById(R.id.product_price);
        ingredientsTitle = (TextView) root.findViewById(R.id.ingredients_title);
        ingredientRecycler = (RecyclerView) root.findViewById(R.id.ingredient_recycler);
        productsAmount = (TextView) root.findViewById(R.id.products_amount);
        // Must run after ingredientRecycler is looked up above, because it configures that view
        // and creates the adapter that bindProduct later writes to.
        initIngredients();
    }

    private RecyclerView initIngredients() {
        ingredientRecycler.setHasFixedSize(true);
        ingredientRecycler.setLayoutManager(new LinearLayoutManager(
                ingredientRecycler.getContext()));
        ingredientAdapter = new ItemListAdapter(menuController);
        ingredientRecycler.setAdapter(ingredientAdapter);
        return ingredientRecycler;
    }

    public final void bind(PurchaseAppProduct model) {
        bindProduct(model);
    }

    protected Object bindProduct(PurchaseAppProduct model) {
        // mask 24: the last two arguments take their default values
        ImageLoader.DefaultImpls.downloadArtyGeekImage$default(menuController.getImageLoader(), productImage,
                    model.getImage(), menuController.getMainScreenFactory().getProductPlaceholder(), null, null, 24, null);
        productTitle.setText(model.getTitle());
        productPrice.setText(CurrencyFormatter.formatAmount(model.getCurrency(), model.getPrice()));
        productsAmount.setText(productsAmount.getContext().getResources().getString(
                R.string.Q_TY_WITH_NUMBER, model.getQuantity()));
        Collection<?> ingredients = model.getIngredients();
        // Both branches set visibility because the holder is recycled: a row that showed
        // ingredients earlier must hide them when the next product has none, and null counts the
        // same as empty.
        if (ingredients != null && !ingredients.isEmpty()) {
            ViewKt.visible(ingredientsTitle);
            ViewKt.visible(ingredientRecycler);
            ingredientAdapter.setModels(model.getIngredients());
            return new Object();
        } else {
            ViewKt.gone(ingredientsTitle);
            ViewKt.gone(ingredientRecycler);
            return Unit.INSTANCE;
        }
    }
}
