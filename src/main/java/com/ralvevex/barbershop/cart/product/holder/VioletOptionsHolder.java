/*
 * Cart row with a delete icon that removes the product at once, a list of the selected dimension's
 * options, and a count of picked components. The views, adapter and layout manager are set up once
 * in the constructor. bindContent refreshes the click handler, the options and the count for the
 * bound product.
 */
package com.ralvevex.barbershop.cart.product.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.option.adapter.OptionListAdapter;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VioletOptionsHolder extends BaseCartProductHolder {

    private final ImageView deleteOptionIv;
    private final RecyclerView optionsRecycler;
    private final TextView ingredientsCount;
    private final OptionListAdapter optionsAdapter;

    public VioletOptionsHolder(@NonNull View root, @NonNull MenuController menuController,
            @NonNull Function0<Unit> onUpdateListener) {
        super(root, menuController, onUpdateListener);
        View deleteIv = root.findViewById(R.id.delete_option_iv);
        this.deleteOptionIv = (ImageView) deleteIv;
        this.optionsRecycler = (RecyclerView) root.findViewById(R.id.options_recycler_view);
        this.ingredientsCount = (TextView) root.findViewById(R.id.ingredients_count);

        OptionListAdapter adapter = this.optionsAdapter = new OptionListAdapter(
                R.layout.item_text_option_violet, R.layout.item_color_option_violet);
        RecyclerView recycler = optionsRecycler;
        Context context = recycler.getContext();
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(context));
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void bindContent() {
        // Unlike the popup in ProductOptionsHolder, a click here removes the product straight away
        // through the base removeProduct.
        deleteOptionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeProduct();
            }
        });
        // With no selected dimension, the adapter is given no options.
        Dimension dimension = getProduct().getSelectedDimension();
        if (dimension != null) {
            optionsAdapter.setOptions(dimension.getOptions());
        } else {
            optionsAdapter.setOptions(Collections.emptyList());
        }
        boolean subProductsVisible = !getProduct().getPickedComponents().isEmpty();
        // Hidden when no components are picked; its text is then left as the last count written.
        ViewKt.visibleIf(ingredientsCount, subProductsVisible, 0, null, null, 14, null);
        if (subProductsVisible) {
            // The count serves as both the plural selector and the format argument: with 3 picked
            // components, the plural form for 3 is chosen and 3 is formatted into it.
            int pickedCount = getProduct().getPickedComponents().size();
            Context context = getRootView().getContext();
            Resources resources = context.getResources();
            TextView countView = ingredientsCount;
            Object[] args = new Object[]{pickedCount};
            countView.setText(resources.getQuantityString(R.plurals.QUANTITY_ITEM, pickedCount, args));
        }
    }
}
