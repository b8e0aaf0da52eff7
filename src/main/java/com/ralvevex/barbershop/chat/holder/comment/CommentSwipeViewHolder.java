/*
 * Binds a comment row that can be swiped open to show edit and delete buttons, on top of the
 * shared comment binding in CommentViewHolder. bind first lets the base fill the comment view. It
 * then resets the swipe, enables swiping only for the current user's comments that are not
 * selected, and wires both buttons to broadcast the bound model. Child views come through
 * findViewCached, which keeps them in viewCache for later binds of the same recycled row.
 */
package com.ralvevex.barbershop.chat.holder.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.keys.ArgumentKey;

import java.util.HashMap;

import kotlinx.android.extensions.LayoutContainer;
import kotlin.jvm.internal.Intrinsics;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class CommentSwipeViewHolder extends CommentViewHolder
        implements LayoutContainer {

    private final View containerView;

    /**
     * Maps view ids to views found under containerView; it is created on the first lookup and
     * lives as long as the holder.
     */
    private HashMap viewCache;

    public CommentSwipeViewHolder(View containerView, MenuController menuController) {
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
    public void bind(final CommentModel model, Integer selectedCommentModelId) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        super.bind(model, selectedCommentModelId);
        SwipeLayout swipeLayout = (SwipeLayout) findViewCached(ViewIds.swipeLayout);
        // A recycled holder may still be swiped open from the row it showed before, so the layout
        // is snapped back before the new comment appears.
        swipeLayout.animateReset();
        // For example, with a selected id of 7, a comment with id 7 gets notSelected false and
        // cannot be swiped even if the current user wrote it; with a null selection every comment
        // counts as not selected.
        boolean notSelected = !(selectedCommentModelId != null && model.getId() == selectedCommentModelId);
        setSwipeEnabled(notSelected && isCurrentUserComment(model));

        ImageView leftButton = (ImageView) findViewCached(ViewIds.leftButton);
        // Listeners are replaced on every bind, so the captured model is always the comment this
        // row now shows.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast goes out through the root view's context, with the comment stored
                // under the COMMENT_KEY name; whatever registers for this action does the editing.
                Context context = containerView.getRootView().getContext();
                String commentEditAction = "com.ralvevex.app14412.EVENT_COMMENT_EDIT";
                Intent commentEditIntent = new Intent(commentEditAction);
                commentEditIntent.putExtra(ArgumentKey.COMMENT_KEY.name(), model);
                context.sendBroadcast(commentEditIntent);
            }
        });

        ImageView rightButton = (ImageView) findViewCached(ViewIds.rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = containerView.getRootView().getContext();
                String commentDeleteAction = "com.ralvevex.app14412.EVENT_COMMENT_DELETE";
                Intent commentDeleteIntent = new Intent(commentDeleteAction);
                // Uses the same extra key as the edit broadcast, so a receiver reads both intents
                // the same way.
                commentDeleteIntent.putExtra(ArgumentKey.COMMENT_KEY.name(), model);
                context.sendBroadcast(commentDeleteIntent);
            }
        });
    }

    private void setSwipeEnabled(boolean enable) {
        SwipeLayout swipeLayout = (SwipeLayout) findViewCached(ViewIds.swipeLayout);
        // Both directions share one flag, so a row is either fully swipeable or not swipeable at
        // all.
        swipeLayout.setRightSwipeEnabled(enable);
        swipeLayout.setLeftSwipeEnabled(enable);
    }

    // Looks views up once per id and keeps them for later binds
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        // A view missing from the layout is stored as null, so it is searched for again on every
        // call instead of being remembered.
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                // Without a container there is nothing to search, and nothing is cached.
                return null;
            }
            view = containerView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
