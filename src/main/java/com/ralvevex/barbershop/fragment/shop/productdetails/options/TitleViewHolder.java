/*
 * Holds a list row that shows an option group title in a TextView looked up once by id.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.options;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public TitleViewHolder(View root) {
        super(root);
        // The id comes from the Stripe library's R class, so the row layout must contain a
        // TextView with that id.
        View view = root.findViewById(R.id.title);
        titleView = (TextView) view;
    }

    public final void setTitleText(String name) {
        titleView.setText(name);
    }
}
