/*
 * Row in a likers list whose root view is itself the liker view. Binding gives that view the image
 * loader and this holder as its profile click listener, and a click opens the liker's profile
 * through the menu view.
 */
package com.ralvevex.barbershop.feed.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.feed.LikeModel;
import com.ralvevex.barbershop.util.media.OwnerUtilsKt;
import com.ralvevex.barbershop.view.LikerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LikerHolder extends RecyclerView.ViewHolder implements LikerView.OnProfileClickListener {
    private final LikerView likerView;
    @NotNull
    private final MenuController menuController;

    @Override
    public void onProfileClick(@NotNull LikeModel clickedLiker) {
        Intrinsics.checkParameterIsNotNull(clickedLiker, "clickedLiker");
        this.menuController.getMenuView().showProfile(OwnerUtilsKt.ownerId(clickedLiker));
    }

    @NotNull
    public final LikerView bindLiker(@NotNull LikeModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        LikerView likerView = this.likerView;
        // The loader is set again on every bind, before the data, so the view already has it when
        // it draws the model.
        likerView.setImageDownloader(this.menuController.getImageLoader());
        likerView.bind(model, this);
        return likerView;
    }

    public LikerHolder(@NotNull View root, @NotNull MenuController menuController) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
        // Root must itself be a LikerView, and any other layout root fails this cast.
        this.likerView = (LikerView) root;
    }
}
