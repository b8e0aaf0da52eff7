/*
 * Base holder for a comment row. bind hands the row's comment view the shared image loader, the
 * menu controller and the model, and subclasses call it before adding their own per-row controls.
 * isCurrentUserComment lets those subclasses check whether the current user owns the comment,
 * which decides whether owner actions are offered.
 */
package com.ralvevex.barbershop.chat.holder.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.view.comment.BaseCommentView;

import kotlin.jvm.internal.Intrinsics;

abstract public class CommentViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;
    private final MenuController menuController;

    public CommentViewHolder(View root, MenuController menuController) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.containerView = root;
        this.menuController = menuController;
    }

    public void bind(CommentModel model, Integer selectedCommentModelId) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        // Looked up again on every bind rather than stored, because the base keeps no view cache.
        BaseCommentView commentView = containerView.findViewById(R.id.commentView);
        commentView.setImageDownloader(menuController.getImageLoader());
        commentView.setMenuView(menuController);
        commentView.setData(model);
    }

    protected final boolean isCurrentUserComment(CommentModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Owner owner = model.getOwner();
        // A comment without an owner yields a null id, which areEqual treats as equal only to a
        // null current user id.
        Integer ownerId = (owner != null ? owner.getId() : null);
        return Intrinsics.areEqual(ownerId, menuController.getCurrentUserId());
    }
}
