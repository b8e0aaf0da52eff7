/*
 * Wraps another spinner adapter and puts a placeholder row at position 0 in front of its items,
 * shifting every wrapped position up by one. Items and ids are translated by subtracting one,
 * while observers, stable ids and the empty check pass straight to the wrapped adapter. The closed
 * view and the drop-down rows are restyled with one font, one colour and a 14sp text size. The
 * placeholder can never be chosen from the open list.
 */
package com.ralvevex.barbershop.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.DimensionUtils;

/**
 * Spinner adapter with first nothing selected item
 */
public final class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    private SpinnerAdapter adapter;
    private int selectedLayout;
    /**
     * Layout for the placeholder row in the drop-down; -1, which the four-argument constructor
     * receives from the shorter one, means position 0 is drawn as an empty View.
     */
    private int dropDownLayout;
    private LayoutInflater layoutInflater;
    private Context context;
    private String nothingText;
    private Typeface typeface;

    public NothingSelectedSpinnerAdapter(@NonNull SpinnerAdapter spinnerAdapter,
                                         int selectedLayout,
                                         @NonNull Context context,
                                         @NonNull String nothingText) {
        this(spinnerAdapter,
             selectedLayout,
             -1,
             context,
             nothingText);
    }

    public NothingSelectedSpinnerAdapter(@NonNull SpinnerAdapter adapter,
                                         int selectedLayout,
                                         int dropDownLayout,
                                         @NonNull Context context,
                                         @NonNull String nothingText) {
        this.adapter = adapter;
        this.selectedLayout = selectedLayout;
        this.dropDownLayout = dropDownLayout;
        this.context = context;
        this.nothingText = nothingText;

        this.layoutInflater= LayoutInflater.from(context);

        // Loaded once here and reused for every row, rather than looked up on each view call.
        typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        if (position == 0) {
            return dropDownLayout == -1 ? new View(context) : inflateDropDownNothing(parent);
        }
        // convertView is ignored and null is passed, so the wrapped adapter builds a fresh view
        // each time; its layout must contain android.R.id.text1 or the lines below throw
        // NullPointerException.
        View dropDownView = adapter.getDropDownView(position - 1, null, parent);

        TextView text = dropDownView.findViewById(android.R.id.text1);
        text.setTypeface(typeface);
        text.setTextColor(ContextCompat.getColor(context, R.color.text_dark_blue_grey));

        Resources res = context.getResources();
        // Puts 10dp of horizontal padding on the text while keeping the row's own top and bottom
        // padding.
        text.setPadding(DimensionUtils.dpToPx(res, 10),
                dropDownView.getPaddingTop(),
                DimensionUtils.dpToPx(res, 10),
                dropDownView.getPaddingBottom());
        text.setTextSize(14);

        return dropDownView;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        TextView text;

        // Position 0 shows nothingText inside selectedLayout, which, like the wrapped rows, must
        // hold a TextView with id android.R.id.text1.
        if (position == 0) {
            view = inflateSelectedNothing(parent);
            text = view.findViewById(android.R.id.text1);
            text.setText(nothingText);
        } else {
            view = adapter.getView(position - 1, null, parent);
            text = view.findViewById(android.R.id.text1);
        }

        // Clears only the left padding so the closed spinner's text sits flush with its left edge.
        view.setPadding(0,
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom());

        text.setTypeface(typeface);
        text.setTextColor(ContextCompat.getColor(context, R.color.text_dark_blue_grey));
        text.setTextSize(14);

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables the placeholder so it cannot be picked from the drop-down; areAllItemsEnabled
        // returns false so the list checks this per row.
        return (position != 0);
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // No placeholder is added to an empty adapter, which keeps getCount in line with isEmpty:
        // 0 wrapped items give 0 rows, 3 give 4.
        return (count == 0) ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        return (position == 0) ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets id -1; position 1 maps to the wrapped adapter's id for its item 0.
        return (position >= 1) ? adapter.getItemId(position - 1) : position - 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    private View inflateSelectedNothing(@NonNull ViewGroup parent) {
        return layoutInflater.inflate(selectedLayout, parent, false);
    }

    private View inflateDropDownNothing(@NonNull ViewGroup parent) {
        return layoutInflater.inflate(dropDownLayout, parent, false);
    }
}
