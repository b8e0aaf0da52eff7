/*
 * Shows the option choices made for a product as a list and reports which product variant they
 * match. configure() stores the product, its option groups and an outside listener.
 * setupPickerMode() creates the adapter that the selection methods read, so it has to run before
 * them. Choices arrive through setCharacteristics(), either directly or from the bottom picker
 * dialog opened by showPicker(). Each call rebuilds the selected groups, marks them in the adapter
 * and passes the matching variant to the listener.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.product.option.DimensionsModel;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.characteristic.ui.list.adapter.SelectedOptionsAdapter;
import com.ralvevex.barbershop.fragment.shop.productdetails.bottompicker.BottomPickerDialog;
import com.ralvevex.barbershop.util.FilePathUtils;
import com.ralvevex.barbershop.util.products.ProductOptionsKt;

import java.util.ArrayList;
import java.util.List;

public class ItemPickerView extends FrameLayout {
    private RecyclerView dimensionsRecycler;
    private TextView titleView;
    private SelectedOptionsAdapter adapter;

    /**
     * Refilled from scratch on every setCharacteristics call.
     */
    private ArrayList<DimensionsModel> selectedItems;
    private List<DimensionsModel> options;
    private Product spec;
    private OnDimensionSelectedListener listener;

    public ItemPickerView(Context context) {
        super(context);
        initViews();
    }

    public ItemPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * A linear scan over the adapter's selected options, using exact, case-sensitive name
     * equality.
     */
    private boolean isOptionSelected(String option) {
        for (Option selectedOption : adapter.getSelectedOptions()) {
            if (selectedOption.getName().equals(option)) {
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.picker_layout, this);
        dimensionsRecycler = (RecyclerView) view.findViewById(R.id.product_dimensions_recycler);
        titleView = (TextView) view.findViewById(R.id.choose_characteristic_tv);
        selectedItems = new ArrayList<>();
    }

    /**
     * Reads the groups stored by configure(), so it must run after that call.
     */
    private List<String> getAllExistedOptions() {
        List<String> result = new ArrayList<>();
        for (DimensionsModel model : options) {
            result.add(model.getTitle());
        }
        return result;
    }

    public void showPicker(FragmentManager manager) {
        // The dialog's chosen dimension is routed through setCharacteristics, so the outside
        // listener is notified the same way as for a direct call.
        BottomPickerDialog.newInstance(spec, new ItemPickerView.OnDimensionSelectedListener() {
            @Override
            public void onDimensionSelected(Dimension dimension) {
                setCharacteristics(dimension.getOptions());
            }
        }).show(manager, BottomPickerDialog.Companion.getClassName());
    }

    public void configure(Product product, List<DimensionsModel> dimensions, OnDimensionSelectedListener l) {
        this.spec = product;
        this.options = dimensions;
        this.listener = l;
    }

    public void setCharacteristics(@Nullable List<Option> characteristics) {
        // Clearing first keeps groups from an earlier call out of the new selection.
        selectedItems.clear();
        // The adapter receives the options before the lookups below, because getSelectedDimension
        // reads them back from the adapter.
        adapter.setSelectedOptions(characteristics);
        // Groups are derived from the stored product and the new options; the adapter then marks
        // the entries that match them.
        List<DimensionsModel> list = ProductOptionsKt.buildOptionGroups(spec, characteristics);
        selectedItems.addAll(list);
        adapter.selectMatchingOptions(selectedItems, true);
        if (listener != null) {
            listener.onDimensionSelected(getSelectedDimension());
        }
    }

    /**
     * Every group title must equal the name of some selected option. For example, with groups Size
     * and Color and only Size selected, the result is false. With no groups it returns true.
     */
    public boolean areAllOptionsSelected() {
        for (String option: getAllExistedOptions()) {
            if (!isOptionSelected(option)) return false;
        }
        return true;
    }

    public Dimension getSelectedDimension() {
        return ProductOptionsKt.findMatchingVariant(spec, adapter.getSelectedOptions());
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getString(resId));
    }

    public void setTitle(@Nullable String title) {
        // A title that FilePathUtils.isNullOrEmpty rejects leaves the current title unchanged.
        if (!FilePathUtils.isNullOrEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleVisibility(boolean isVisible) {
        titleView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setupPickerMode(ShopScreenFactory baseFactory) {
        // Whatever the factory's createItemDecoration returns is used as the list's layout
        // manager.
        RecyclerView.LayoutManager itemDecoration = baseFactory.createItemDecoration(getContext());
        adapter = new SelectedOptionsAdapter(baseFactory);
        dimensionsRecycler.setHasFixedSize(true);
        dimensionsRecycler.setLayoutManager(itemDecoration);
        dimensionsRecycler.setAdapter(adapter);
    }

    public interface OnDimensionSelectedListener {
        void onDimensionSelected(Dimension dimension);
    }
}
