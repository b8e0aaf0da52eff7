/*
 * Shows profile category tabs with a count on each, and keeps one tab selected. addCategory
 * appends a tab and fills its count from AppProfile by category type. decrementCategoryCount
 * lowers a tab's count in place. Each bind hands the holder a select action for its position;
 * running that action moves the highlight and reports the new index to the listener. selectedIndex
 * is read by onBindViewHolder and written by updateSelection and setSelectedIndex.
 */
package com.ralvevex.barbershop.menu.models;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.profile.AppProfile;
import com.ralvevex.barbershop.profile.CategoryInformationModel;
import com.ralvevex.barbershop.holder.info.ProfileTabHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Profile categories:
 * feeds number
 * purchases number
 * bookings number
 * wishes number
 */

public final class CategoryAdapter extends RecyclerView.Adapter<ProfileTabHolder> {

    private final MenuController menuController;
    private final AppProfile appProfile;
    /**
     * Receives the index of a newly selected tab. It is called only when the selection actually
     * changes.
     */
    private final Function1<Integer, Unit> onCategoryChangedListener;
    private final List<CategoryInformationModel> categories = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is drawn as selected before any tap.
     */
    private int selectedIndex;

    @SuppressWarnings("unchecked")
    public CategoryAdapter(@NotNull MenuController menuController,
                           @NotNull AppProfile appProfile,
                           @NotNull Function1<? super Integer, Unit> onCategoryChangedListener) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(appProfile, "appProfile");
        Intrinsics.checkParameterIsNotNull(onCategoryChangedListener, "onCategoryChangedListener");
        this.menuController = menuController;
        this.appProfile = appProfile;
        this.onCategoryChangedListener = (Function1<Integer, Unit>) onCategoryChangedListener;
    }

    /**
     * Builds the action handed to a holder for one position. The index is captured at bind time,
     * and the action compares it with the current selection when it runs.
     */
    private final Function0<Unit> makeSelectAction(final int index) {
        return (Function0<Unit>) new Function0<Unit>() {

            private void execute() {
                int i = getSelectedIndex();
                // Tapping the tab that is already selected does nothing, and the listener does not
                // fire.
                if (i != index) {
                    updateSelection(index);
                    onCategoryChangedListener.invoke(index);
                }
            }

            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Requests redraws of the new row and of the old one. selectedIndex still holds the old index
     * here, so it must be read before setSelectedIndex overwrites it. The rebinds run after this
     * method returns and see the new index.
     */
    private final void updateSelection(int index) {
        notifyItemChanged(index);
        notifyItemChanged(selectedIndex);
        setSelectedIndex(index);
    }

    @Override
    public void onBindViewHolder(@NotNull ProfileTabHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // A new select action is made on each bind, so it always carries the position the row has
        // now.
        holder.bind(categories.get(position), selectedIndex == position, makeSelectAction(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NotNull
    @Override
    public ProfileTabHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Single view type; the tab layout comes from the main screen factory.
        return new ProfileTabHolder(ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getTabCategoryLayoutRes()), menuController);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The new model is appended before the search runs, so the search always finds a match for
     * categoryType. It stops at the first match, so if the same type is added twice, the earlier
     * tab is refreshed and the new one keeps its initial value.
     */
    public final void addCategory(final int categoryType) {
        class SelectCategory implements Function0<Unit> {

            private void execute() {
                Iterator<CategoryInformationModel> iterator = categories.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    } else {
                        CategoryInformationModel item = iterator.next();
                        if (item.getCategoryType() == categoryType) {
                            int selectedValue;
                            // Types 0 to 3 read feeds, purchases, bookings and wishes from
                            // AppProfile. Any other type throws after the model is already in the
                            // list, and the redraw after the search is skipped.
                            switch (categoryType) {
                                case 0:
                                    selectedValue = appProfile.getAmountOfFeeds();
                                    break;
                                case 1:
                                    selectedValue = appProfile.getAmountOfPurchases();
                                    break;
                                case 2:
                                    selectedValue = appProfile.getAmountOfBookings();
                                    break;
                                case 3:
                                    selectedValue = appProfile.getAmountOfWishes();
                                    break;
                                default:
                                    throw new IllegalArgumentException(categoryType + " is not supported");

                            }
                            item.setSelectedValue(selectedValue);
                            return;
                        }
                    }
                }
            }

            @Override
            public Unit invoke() {
                execute();
                return Unit.INSTANCE;
            }
        }
        SelectCategory selectCategory = new SelectCategory();
        this.categories.add(new CategoryInformationModel(categoryType));
        selectCategory.execute();
        // A full redraw is used because the tab was appended and its value set.
        notifyDataSetChanged();
    }

    /**
     * Finds the first tab of the given type by a linear scan and lowers its count by one. There is
     * no lower bound, so a count of 0 becomes -1. If no tab has that type, nothing changes and
     * nothing redraws.
     */
    public final void decrementCategoryCount(int categoryType) {
        Iterator<CategoryInformationModel> iterator = this.categories.iterator();
        int position = 0;

        // index of the first category of this type, or -1
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            if (iterator.next().getCategoryType() == categoryType) {
                break;
            }
            position++;
        }

        if (position != -1) {
            CategoryInformationModel model = this.categories.get(position);
            model.setSelectedValue(model.getSelectedValue() - 1);
            notifyItemChanged(position);
        }
    }

    public final void setSelectedIndex(int index) {
        // An index of -1 is ignored and the current selection is kept; any other value, in range
        // or not, is stored as is.
        if (index != -1) this.selectedIndex = index;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
