/*
 * Comment adapter whose rows are inflated from the item_comment_blueberry layout and wrapped in a
 * CommentSwipeViewHolder. The list, the selection and the binding all come from CommentAdapter.
 */
package com.ralvevex.barbershop.list.adapter.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.holder.comment.CommentSwipeViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BlueberryCommentAdapter extends CommentAdapter {

    public BlueberryCommentAdapter(MenuController menuController) {
        super(menuController);
        // Java requires the super call first, so the controller is already stored when this check
        // runs.
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
    }

    @Override
    public CommentSwipeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_blueberry, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "LayoutInflater.from(pare\u2026blueberry, parent, false)");
        // The holder gets the same controller the base class holds.
        return new CommentSwipeViewHolder(root, getMenuController());
    }

}
