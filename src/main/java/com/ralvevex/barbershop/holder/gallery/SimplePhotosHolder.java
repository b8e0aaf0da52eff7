/*
 * Concrete gallery holder that adds nothing to the base behaviour: both overrides just call up,
 * and the getPager result in showPhotos is discarded.
 */
package com.ralvevex.barbershop.holder.gallery;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;

public final class SimplePhotosHolder extends SectionPhotosHolder {

    public SimplePhotosHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected void hideViews() {
        super.hideViews();
    }

    @Override
    protected void showPhotos() {
        super.showPhotos();
        getPager();
    }
}
