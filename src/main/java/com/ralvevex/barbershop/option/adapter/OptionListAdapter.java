/*
 * Lists a dimension's options with two row kinds: getItemViewType maps COLOR options to one code
 * and every other type to the other, onCreateViewHolder inflates the matching layout given at
 * construction, and onBindViewHolder binds by holder class. setOptions copies the given list into
 * the adapter's own and redraws all rows.
 */
package com.ralvevex.barbershop.option.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.cart.option.OptionType;
import com.ralvevex.barbershop.cart.product.holder.ColorOptionViewHolder;
import com.ralvevex.barbershop.cart.product.holder.TextOptionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a cart product's dimension: colours in the colour row layout, the others as text.
 */
public final class OptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; only their difference matters, and getItemViewType and onCreateViewHolder
     * must agree on them.
     */
    private static final int TEXT = 0;
    private static final int COLOR = 1;

    private final int textLayoutRes;
    private final int colorLayoutRes;
    private final List<Option> options = new ArrayList<>();

    public OptionListAdapter(int textLayoutRes, int colorLayoutRes) {
        this.textLayoutRes = textLayoutRes;
        this.colorLayoutRes = colorLayoutRes;
    }

    /**
     * Clears first, so an empty list leaves no rows; later changes to the caller's list do not
     * reach the adapter.
     */
    public void setOptions(List<Option> options) {
        this.options.clear();
        this.options.addAll(options);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return options.get(position).getType() == OptionType.COLOR ? COLOR : TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == COLOR
                ? new ColorOptionViewHolder(inflater.inflate(colorLayoutRes, parent, false))
                : new TextOptionViewHolder(inflater.inflate(textLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type, which matches because
        // onCreateViewHolder makes a ColorOptionViewHolder only for the COLOR code.
        if (holder instanceof ColorOptionViewHolder) {
            ((ColorOptionViewHolder) holder).bind(options.get(position));
        } else {
            ((TextOptionViewHolder) holder).bind(options.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
