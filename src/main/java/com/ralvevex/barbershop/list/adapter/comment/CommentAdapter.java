/*
 * Abstract base that keeps an ordered list of CommentModel and an optional selected comment id,
 * and leaves row creation to subclasses. Each change (replace, append, prepend, edit text, remove,
 * select) updates the list or the selection and then calls notifyDataSetChanged, so every row is
 * rebound. Binding hands each holder its comment together with the current selectedId.
 */
package com.ralvevex.barbershop.list.adapter.comment;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.holder.comment.CommentViewHolder;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private final MenuController menuController;
    private final List<CommentModel> comments = new ArrayList<>();

    /**
     * Null means nothing is selected; the value is passed to every bind.
     */
    private Integer selectedId;

    public CommentAdapter(MenuController menuController) {
        this.menuController = menuController;
    }

    protected final MenuController getMenuController(){
        return this.menuController;
    }

    public final void replaceComments(List<CommentModel> comments) {
        Intrinsics.checkParameterIsNotNull(comments, "comments");
        List<CommentModel> target = this.comments;
        target.clear();
        target.addAll(comments);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the id at the tail of the list, or 0 when it is empty; ids [9, 7, 5] give 5.
     */
    public final int getFirstCommentId() {
        return CollectionExtensionsKt.isNullOrEmpty(this.comments) ? 0 : CollectionsKt.last(this.comments).getId();
    }

    public final void addComments(@NotNull List<CommentModel> comments) {
        Intrinsics.checkParameterIsNotNull(comments, "comments");
        // New comments go after the existing ones, with no check for duplicates.
        this.comments.addAll(comments);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(comments.get(position), selectedId);
    }

    public final void setSelectedId( Integer commentId) {
        this.selectedId = commentId;
        this.notifyDataSetChanged();
    }

    public final void addComment(@NotNull CommentModel comment) {
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        // Index 0 puts the new comment at the top, ahead of earlier ones.
        this.comments.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * Scans for the first comment with a matching id; returns Unit.INSTANCE after changing its
     * text, or null with list and selection untouched when no id matches.
     */
    public final Unit updateCommentText(int commentId,@NotNull String newText) {
        Intrinsics.checkParameterIsNotNull(newText, "newText");
        Iterator<CommentModel> iterator = comments.iterator();

        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Object element = iterator.next();
            CommentModel it = (CommentModel)element;
            if (it.getId() == commentId) {
                found = element;
                break;
            }
        }

        CommentModel comment = (CommentModel)found;
        Unit result;
        if (comment != null) {
            comment.setText(newText);
            // Clearing the selection also triggers notifyDataSetChanged, which is what redraws the
            // edited text.
            setSelectedId( null);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

    public final Unit removeComment(@NotNull CommentModel comment) {
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        // indexOf matches with CommentModel.equals, so only the first equal entry is removed, and
        // null comes back when none matches.
        int foundIndex = this.comments.indexOf(comment);
        int isFound = foundIndex != -1 ? 1 : 0;
        Integer maybeIndex;
        if (isFound != 0) {
            maybeIndex = Integer.valueOf(foundIndex);
        } else {
            maybeIndex = null;
        }

        Integer index = maybeIndex;
        Unit result;
        if (index != null) {
            int position = index;
            // position is a primitive int, so this picks remove(int index) rather than
            // remove(Object).
            this.comments.remove(position);
            this.notifyDataSetChanged();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        return result;
    }

}
