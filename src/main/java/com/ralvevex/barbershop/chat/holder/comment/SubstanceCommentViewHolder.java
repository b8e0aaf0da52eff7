/*
 * Binds a comment row that holds a SubstanceCommentView, showing its three-dots control only when
 * the current user owns the comment and it is not the selected one. The base bind fills the
 * comment first. The view to toggle is then fetched through findViewCached, which keeps found
 * views in viewCache so later binds of the recycled row skip the lookup.
 */
package com.ralvevex.barbershop.chat.holder.comment;

import android.view.View;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.view.comment.SubstanceCommentView;

import java.util.HashMap;

import kotlinx.android.extensions.LayoutContainer;
import kotlin.jvm.internal.Intrinsics;

public final class SubstanceCommentViewHolder extends CommentViewHolder
        implements LayoutContainer {

    private final View containerView;

    /**
     * An id-to-view map created on first use; it lives as long as the holder and is never cleared.
     */
    private HashMap viewCache;

    public SubstanceCommentViewHolder(View containerView, MenuController menuController) {
        super(containerView, menuController);
        Intrinsics.checkParameterIsNotNull(containerView, "containerView");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.containerView = containerView;
    }

    @Override
    public View getContainerView() {
        return containerView;
    }

    @Override
    public void bind(CommentModel model, Integer selectedCommentModelId) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        super.bind(model, selectedCommentModelId);
        boolean selected = (selectedCommentModelId != null && model.getId() == selectedCommentModelId);
        // For example, with a selected id of 3, an own comment with id 5 gets dotsVisible true,
        // while the same user's comment with id 3 has them hidden.
        boolean dotsVisible = !selected && isCurrentUserComment(model);

        SubstanceCommentView commentView = (SubstanceCommentView) findViewCached(ViewIds.commentView);
        commentView.setThreeDotsVisible(dotsVisible);
    }

    // Looks views up once per id and keeps them for later binds
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result is stored too, so an id absent from the layout is searched for again each
        // time.
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
