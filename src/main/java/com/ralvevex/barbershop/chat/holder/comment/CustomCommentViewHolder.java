/*
 * Binds a comment row whose root is a PopupMenuCommentView. Its three-dots menu shows only on
 * comments the current user wrote that are not the selected one. The base bind fills the comment
 * first, and this class then only toggles the dots.
 */
package com.ralvevex.barbershop.chat.holder.comment;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.view.comment.PopupMenuCommentView;

import kotlinx.android.extensions.LayoutContainer;
import kotlin.jvm.internal.Intrinsics;

public final class CustomCommentViewHolder extends CommentViewHolder
        implements LayoutContainer {

    /**
     * Kept with its concrete type so the dots can be toggled without a cast.
     */
    private final PopupMenuCommentView containerView;

    public CustomCommentViewHolder(PopupMenuCommentView containerView, MenuController menuController) {
        super(containerView, menuController);
        Intrinsics.checkParameterIsNotNull(containerView, "containerView");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.containerView = containerView;
    }

    @Override
    public PopupMenuCommentView getContainerView() {
        return containerView;
    }

    @Override
    public void bind(CommentModel model, Integer selectedCommentModelId) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        super.bind(model, selectedCommentModelId);
        // A null selectedCommentModelId means nothing is selected, so no row hides its dots for
        // that reason.
        boolean selected = (selectedCommentModelId != null && model.getId() == selectedCommentModelId);
        boolean dotsVisible = !selected && isCurrentUserComment(model);
        getContainerView().setThreeDotsVisible(dotsVisible);
    }
}
