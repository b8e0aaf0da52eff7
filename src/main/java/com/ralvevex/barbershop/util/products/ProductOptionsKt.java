/*
 * Derives option-selection state for a product whose Dimensions each carry a list of Options and a
 * quantity. findMatchingVariant returns the first dimension containing all selected options.
 * buildOptionGroups delegates to computeOptionStates, which groups in-stock options by name in
 * first-seen order, resets every option to UNSELECTED and marks each grouped option against the
 * selection. It then wraps each group in a DimensionsModel indexed from zero. States are set on
 * the Option objects held by the product itself, so each call overwrites the previous call's
 * states.
 */
package com.ralvevex.barbershop.util.products;

import com.ralvevex.barbershop.product.option.DimensionsModel;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.cart.option.SelectionState;
import com.ralvevex.barbershop.product.model.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProductOptionsKt {

    /**
     * containsAll relies on Option.equals, and an empty selection matches the first dimension. The
     * result is null when the product has no dimension list or none matches.
     */
    public static Dimension findMatchingVariant(Product productModel, List<Option> selectedOptions) {
        ArrayList<Dimension> dimensions = productModel.getDimensions();
        if (dimensions == null) {
            return null;
        }
        for (Dimension dimension : dimensions) {
            if (dimension.getOptions().containsAll(selectedOptions)) {
                return dimension;
            }
        }
        return null;
    }

    /**
     * Keeps one map entry per option name in insertion order. Within a name, an option is added
     * only when no stored option has an equal value, so the first object seen for each value is
     * kept. Dimensions {Size=M, Color=Red} and {Size=M, Color=Blue} give Size→[M] and Color→[Red,
     * Blue].
     */
    private static void groupOptionsInto(Dimension dimension, Map<String, List<Option>> options) {
        for (Option option : dimension.getOptions()) {
            String optionName = option.getName();
            if (options.containsKey(optionName)) {
                List<Option> nameOptions = options.get(optionName);
                if (nameOptions == null) {
                    throw new NullPointerException();
                }
                boolean valueExists = false;
                for (Option existing : nameOptions) {
                    Object existingValue = existing.getValue();
                    Object optionValue = option.getValue();
                    // Compares values null-safely, so two options with null values count as
                    // duplicates.
                    if (existingValue == null ? optionValue == null : existingValue.equals(optionValue)) {
                        valueExists = true;
                        break;
                    }
                }
                if (!valueExists) {
                    nameOptions.add(option);
                }
            } else {
                List<Option> nameOptions = new ArrayList<>();
                nameOptions.add(option);
                options.put(optionName, nameOptions);
            }
        }
    }

    /**
     * Covers every dimension, including out-of-stock ones, so options left out of the groups also
     * lose any earlier state.
     */
    private static void resetOptionStates(List<Dimension> dimensions) {
        for (Dimension dimension : dimensions) {
            for (Option option : dimension.getOptions()) {
                option.setState(SelectionState.UNSELECTED);
            }
        }
    }

    public static List<DimensionsModel> buildOptionGroups(Product productModel, List<Option> selectedOptions) {
        List<DimensionsModel> optionGroups = new ArrayList<>();
        Map<String, List<Option>> optionStates = computeOptionStates(productModel, selectedOptions);
        Iterator<String> titles = optionStates.keySet().iterator();
        // Groups are numbered 0, 1, 2… in LinkedHashMap iteration order, which is the order option
        // names were first seen.
        int index = 0;
        while (titles.hasNext()) {
            String title = titles.next();
            List<Option> options = optionStates.get(title);
            if (options == null) {
                throw new NullPointerException();
            }
            optionGroups.add(new DimensionsModel(index, title, options));
            index++;
        }
        return optionGroups;
    }

    /**
     * Groups the options of in-stock dimensions by name and marks each one as selected,
     * selectable or disabled according to the current selection.
     */
    private static Map<String, List<Option>> computeOptionStates(Product productModel, List<Option> selectedOptions) {
        ArrayList<Dimension> dimensions = productModel.getDimensions();
        Map<String, List<Option>> availableOptions = new LinkedHashMap<>();

        if (dimensions != null) {
            for (Dimension dimension : dimensions) {
                // Dimensions with zero or negative quantity contribute nothing, so a value found
                // only in them is absent from the groups.
                if (dimension.getQuantityValue() > 0) {
                    groupOptionsInto(dimension, availableOptions);
                }
            }
        }

        // This check runs after grouping, so a product with no dimension list throws here instead
        // of returning an empty map.
        if (dimensions == null) {
            throw new NullPointerException();
        }
        resetOptionStates(dimensions);

        // With no selection the method stops after the reset, leaving every grouped option
        // UNSELECTED.
        if (selectedOptions != null && !selectedOptions.isEmpty()) {
            List<Dimension> matchedWithBaseDimensions = new ArrayList<>();
            for (Dimension dimension : dimensions) {
                if (dimension.getOptions().containsAll(selectedOptions)) {
                    matchedWithBaseDimensions.add(dimension);
                }
            }
            Map<String, List<Option>> matchedOptions = new LinkedHashMap<>();
            for (Dimension dimension : matchedWithBaseDimensions) {
                if (dimension.getQuantityValue() > 0) {
                    groupOptionsInto(dimension, matchedOptions);
                }
            }

            for (Map.Entry<String, List<Option>> option : availableOptions.entrySet()) {
                String key = option.getKey();
                for (Option it : option.getValue()) {
                    SelectionState state;
                    if (selectedOptions.contains(it)) {
                        state = SelectionState.SELECTED;
                    } else {
                        List<Option> matched = matchedOptions.get(key);
                        // && binds before ||. Take the selection [M] with in-stock dimensions
                        // {M,Red}, {M,Blue} and {L,Green}. Only the first two match, giving
                        // Size→[M] and Color→[Red, Blue]. Red stays UNSELECTED, while L and Green
                        // become DISABLE. When matched options span just one name, every
                        // unselected option stays UNSELECTED.
                        state = matched != null && matched.contains(it) || matchedOptions.size() == 1
                                ? SelectionState.UNSELECTED
                                : SelectionState.DISABLE;
                    }
                    it.setState(state);
                }
            }
        }
        return availableOptions;
    }
}
