/*
 * Builds each comment row in code instead of from a layout: a PopupMenuCommentView given the id
 * R.id.commentView, full parent width and content height, wrapped in a CustomCommentViewHolder
 * with the base class's menu controller. The list, the selection and the binding all come from
 * CommentAdapter.
 */
package com.ralvevex.barbershop.list.adapter.comment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.holder.comment.CommentViewHolder;
import com.ralvevex.barbershop.chat.holder.comment.CustomCommentViewHolder;
import com.ralvevex.barbershop.view.comment.PopupMenuCommentView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CommentViewAdapter extends CommentAdapter {

    public CommentViewAdapter(MenuController menuController) {
        super(menuController);
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
    }

    @Override
    public CommentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        PopupMenuCommentView commentView = new PopupMenuCommentView(context, null, 0, 6, null);
        commentView.setId(R.id.commentView);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, giving full width and content
        // height.
        commentView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new CustomCommentViewHolder(commentView, getMenuController());
    }
}
