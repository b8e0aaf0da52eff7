/*
 * Shows a product description block as a title and body text pair in a RecyclerView row. The two
 * text views are looked up once in the constructor, and bind copies the model's title and text
 * into them.
 */
package com.ralvevex.barbershop.characteristic.holder.product;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.cart.Description;

public final class AboutProductViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView descriptionView;

    public AboutProductViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_about_product_title_tv);
        descriptionView = itemView.findViewById(R.id.item_about_product_description_tv);
    }

    public final void bind(Description model) {
        titleView.setText(model.getTitle());
        descriptionView.setText(model.getText());
    }

}
