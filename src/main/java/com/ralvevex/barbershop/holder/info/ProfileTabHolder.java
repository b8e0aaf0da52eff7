/*
 * Renders one profile category as a tab card in a list, coloured with the menu's brand colour and
 * gradient and styled as selected or normal. The click listener is attached once in the
 * constructor but calls whatever callback the latest bind stored, so a recycled holder always
 * reports clicks to the current item's callback.
 */
package com.ralvevex.barbershop.holder.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.profile.CategoryInformationModel;
import com.ralvevex.barbershop.view.profiletab.ProfileTabView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileTabHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final String[] categoryTitles;

    private final ProfileTabView tabItem;

    /**
     * Must be set by bind before the tab can be clicked.
     */
    private Function0<Unit> categoryClickListener;

    public ProfileTabHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;
        tabItem = root.findViewById(R.id.tab_item);
        categoryTitles = root.getResources().getStringArray(R.array.profile_category_titles);

        tabItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryClickListener.invoke();
            }
        });
    }

    public final void bind(CategoryInformationModel item, boolean selected, Function0<Unit> listener) {
        int categoryType = item.getCategoryType();
        categoryClickListener = listener;

        tabItem.setBrandColor(menuController.getBrandColor());
        tabItem.setIcon(menuController.getMainScreenFactory().getCategoryIconRes(categoryType));
        // The category type doubles as an index into the profile_category_titles array, so it must
        // lie within that array's length.
        tabItem.setTitle(categoryTitles[categoryType]);
        // The counter shows the selected value as plain decimal text.
        tabItem.setCounter(String.valueOf(item.getSelectedValue()));

        tabItem.setCardGradientBackground(menuController.getBrandGradient());

        if (selected) {
            tabItem.applySelectedStyle();
        } else {
            tabItem.applyNormalStyle();
        }
    }
}
