/*
 * Comment adapter whose rows are inflated from the item_comment_substance layout and wrapped in a
 * SubstanceCommentViewHolder. The list, the selection and the binding all come from
 * CommentAdapter.
 */
package com.ralvevex.barbershop.list.adapter.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.holder.comment.SubstanceCommentViewHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SubstanceCommentAdapter extends CommentAdapter {

    public SubstanceCommentAdapter(@NotNull MenuController menuController) {
        super(menuController);
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
    }

    @Override
    public SubstanceCommentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_substance, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(root, "LayoutInflater.from(pare\u2026substance, parent, false)");
        // The holder gets the controller stored by the base class.
        return new SubstanceCommentViewHolder(root, this.getMenuController());
    }

}
