/*
 * Tracks a choice of one option per key across a set of dimensions, where each dimension is a
 * fixed list of options forming one valid combination. The constructor checks the input, drops
 * repeated dimensions and groups every option by key. Each selectOption call toggles the choice
 * for a key. It then finds the single dimension that fits the whole selection and works out, for
 * each key, which options stay enabled given the choices on the other keys. After construction,
 * only selectOption changes this shared state.
 */
package com.ralvevex.barbershop.cart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.cart.option.Option;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OptionSelector {

    private final List<Dimension> dimensions;

    /**
     * Per key, the options that may be picked next; it starts as the very map optionsByKey refers
     * to, so everything is enabled before the first selection.
     */
    private Map<String, ? extends Collection<Option>> enabledOptions;

    private final Map<String, Collection<Option>> optionsByKey;

    /**
     * The one dimension that matches every current selection, or null while more than one fits.
     */
    private Dimension singleDimension;

    /**
     * Holds at most one option per key; its keys always come from optionsByKey, because
     * selectOption rejects any other key.
     */
    private Map<String, Option> selectedOptions;

    // Groups the options of all given dimensions by their key
    private final Map<String, Collection<Option>> indexOptionsByKey(Collection<Dimension> collection) {
        Map<String, Collection<Option>> grouped = new HashMap<>();
        List<Option> options = new ArrayList<>();
        for (Dimension dimension : collection) {
            CollectionsKt.addAll(options, dimension.getOptions());
        }

        for (Option option : options) {
            // A LinkedHashSet merges equal options that occur in several dimensions and keeps them
            // in first-seen order.
            Set<Option> group = (Set<Option>) grouped.get(option.getKey());
            if (group == null) {
                group = new LinkedHashSet<>();
            }

            group.add(option);
            grouped.put(option.getKey(), group);
        }

        return grouped;
    }

    private final void toggleSelection(Option option) {
        // Picking the option that is already selected clears its key; any other option of that key
        // replaces the previous choice.
        Option selected = this.selectedOptions.get(option.getKey());
        if (Intrinsics.areEqual(selected, option)) {
            this.selectedOptions.remove(option.getKey());
        } else {
            this.selectedOptions.put(option.getKey(), option);
        }

    }

    // For every key, enables the options of those dimensions that fit the selection made on the other keys
    private final void refreshEnabledOptions() {
        Map<String, Collection<Option>> enabled = new HashMap<>();
        // Example with dimensions {size=S, color=red}, {size=M, color=red}, {size=M, color=blue}
        // and size=M selected: for key color, the size choice keeps the last two dimensions,
        // enabling red and blue; for key size, its own choice is ignored, so all three dimensions
        // fit and S and M stay enabled.
        for (String key : this.optionsByKey.keySet()) {
            Map<String, Option> otherSelections = new LinkedHashMap<>();
            // The selection on the current key is left out so that another option of that same key
            // can still be chosen.
            for (Map.Entry<String, Option> entry : this.selectedOptions.entrySet()) {
                if (!Intrinsics.areEqual((Object) entry.getKey(), (Object) key)) {
                    otherSelections.put(entry.getKey(), entry.getValue());
                }
            }

            List<Dimension> matching = new ArrayList<>();
            for (Dimension dimension : this.dimensions) {
                boolean matches = true;
                for (Option option : dimension.getOptions()) {
                    Option selected = otherSelections.get(option.getKey());
                    // A dimension is ruled out only by a conflicting value; keys that have no
                    // selection never exclude it.
                    if (selected != null && !Intrinsics.areEqual((Object) selected.getValue(), (Object) option.getValue())) {
                        matches = false;
                        break;
                    }
                }

                if (matches) {
                    matching.add(dimension);
                }
            }

            List<Option> options = new ArrayList<>();
            for (Dimension dimension : matching) {
                CollectionsKt.addAll(options, dimension.getOptions());
            }

            List<Option> keyOptions = new ArrayList<>();
            for (Option option : options) {
                if (Intrinsics.areEqual((Object) option.getKey(), (Object) key)) {
                    keyOptions.add(option);
                }
            }

            for (Option option : keyOptions) {
                Set<Option> group = (Set<Option>) enabled.get(option.getKey());
                if (group == null) {
                    group = new LinkedHashSet<>();
                }

                group.add(option);
                enabled.put(option.getKey(), group);
            }
        }

        // A key whose options appear in no fitting dimension gets no entry in this map, and
        // getOptionState then throws NullPointerException for that key's unselected options.
        this.enabledOptions = enabled;
    }

    // Keeps the only dimension that fits the whole selection, if there is exactly one
    private final void updateSingleDimension(Option option) {
        List<Dimension> matching = new ArrayList<>();
        for (Dimension dimension : this.dimensions) {
            boolean matches = true;
            for (Option dimensionOption : dimension.getOptions()) {
                Option selected = this.selectedOptions.get(dimensionOption.getKey());
                if (selected != null && !Intrinsics.areEqual((Object) selected.getValue(), (Object) dimensionOption.getValue())) {
                    matches = false;
                    break;
                }
            }

            if (matches) {
                matching.add(dimension);
            }
        }

        // Throws when the new selection fits no dimension at all. In the example above, selecting
        // color=blue after size=M leaves only the third dimension, which becomes singleDimension.
        if (matching.isEmpty()) {
            throw new IllegalArgumentException("No rows available. Impossible toggle. option=" + option);
        }

        this.singleDimension = matching.size() == 1 ? CollectionsKt.first(matching) : null;
    }

    public final boolean hasUnpickedKey() {
        // True while some key has no selection; comparing the counts works because the selected
        // keys are a subset of optionsByKey's keys.
        return this.selectedOptions.size() != this.optionsByKey.size();
    }

    public final Map<String, Collection<Option>> getOptionsByKey() {
        return this.optionsByKey;
    }

    public final OptionSelector.OptionState getOptionState(Option option) {
        Intrinsics.checkParameterIsNotNull(option, "option");
        OptionSelector.OptionState state;
        // The SELECTED check comes first, so a selected option reports SELECTED even when it is
        // missing from its key's enabled set.
        if (Intrinsics.areEqual(this.selectedOptions.get(option.getKey()), option)) {
            state = OptionState.SELECTED;
        } else {
            Collection<Option> enabled = this.enabledOptions.get(option.getKey());
            if (enabled == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            state = enabled.contains(option) ? OptionState.ENABLED : OptionState.DISABLED;
        }

        return state;
    }

    public final void selectOption(Option option) {
        Intrinsics.checkParameterIsNotNull(option, "option");
        if (!this.optionsByKey.containsKey(option.getKey())) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // A selected option reports SELECTED and passes this check, so it can be toggled off; a
        // DISABLED option conflicts with the choices on other keys and is refused.
        if (this.getOptionState(option) == OptionState.DISABLED) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // The order matters: both updates read the selection that toggleSelection has just
        // changed.
        this.toggleSelection(option);
        this.updateSingleDimension(option);
        this.refreshEnabledOptions();
    }

    public final Dimension getSingleDimension() {
        return this.singleDimension;
    }

    public OptionSelector(Collection<Dimension> dimensions) {
        Intrinsics.checkParameterIsNotNull(dimensions, "dimensions");
        if (dimensions.isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // Every dimension must have as many options as the first one, and the first must not be
        // empty.
        List<Option> firstOptions = CollectionsKt.first(dimensions).getOptions();
        if (firstOptions.isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        for (Dimension dimension : dimensions) {
            if (dimension.getOptions().size() != firstOptions.size()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }

        // Drops dimensions whose option list repeats an earlier one
        Set<List<Option>> seenOptions = new HashSet<>();
        // List equality decides what counts as a repeat, so two dimensions with equal options in
        // the same order count as one and only the first is kept.
        List<Dimension> distinctDimensions = new ArrayList<>();
        for (Dimension dimension : dimensions) {
            if (seenOptions.add(dimension.getOptions())) {
                distinctDimensions.add(dimension);
            }
        }

        this.dimensions = distinctDimensions;
        this.optionsByKey = this.indexOptionsByKey(this.dimensions);
        // refreshEnabledOptions later assigns a new map instead of changing this shared one, so
        // optionsByKey keeps its contents.
        this.enabledOptions = this.optionsByKey;
        this.singleDimension = this.dimensions.size() == 1 ? CollectionsKt.first(this.dimensions) : null;
        this.selectedOptions = new HashMap<>();
    }

    public static enum OptionState {

        SELECTED,
        ENABLED,
        DISABLED;

        private OptionState() {
        }
    }
}
