package com.ralvevex.barbershop.characteristic.ui.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.characteristic.holder.option.OptionViewHolder;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.product.option.DimensionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per option group of the product picker: the group's title with the option picked in it,
 * marked as selected once a pick exists.
 */
public final class SelectedOptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    private final List<Option> selectedOptions = new ArrayList<>();
    private final List<DimensionsModel> groups = new ArrayList<>();

    /** The theme's factory lays the picker's recycler out; the rows look the same in every theme. */
    public SelectedOptionsAdapter(ShopScreenFactory screenFactory) {
    }

    public List<Option> getSelectedOptions() {
        return selectedOptions;
    }

    public void setSelectedOptions(List<Option> options) {
        selectedOptions.clear();
        if (options != null) {
            selectedOptions.addAll(options);
        }
    }

    /** Shows these groups against the current picks; redraws when asked to. */
    public void selectMatchingOptions(List<DimensionsModel> groups, boolean notify) {
        this.groups.clear();
        this.groups.addAll(groups);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    private Option pickedIn(DimensionsModel group) {
        for (Option option : selectedOptions) {
            if (option.getName().equals(group.getTitle())) {
                return option;
            }
        }
        return null;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        DimensionsModel group = groups.get(position);
        Option picked = pickedIn(group);
        holder.bind(picked == null ? group.getTitle() : group.getTitle() + ": " + picked.getValue(), picked != null);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
