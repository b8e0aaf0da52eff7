/*
 * Wraps a CommentsView as a one-argument Kotlin function that the repository calls with the posted
 * comment. Invoking it casts the argument to CommentModel and hands it to onCommentPostSuccess on
 * the bound view. The name, owner and signature identify that method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.comments;

import com.ralvevex.barbershop.comment.model.item.CommentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PostCommentSuccessHandler extends FunctionReference implements Function1 {

    PostCommentSuccessHandler(CommentsView view) {
        // The arity is 1, unlike the error handlers, because success carries only the comment.
        super(1, view);
    }

    @Override
    public final String getName() {
        return "onCommentPostSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CommentsView.class);
    }

    @Override
    public final String getSignature() {
        return "onCommentPostSuccess(Lcom/ralvevex/barbershop/comment/model/item/CommentModel;)V";
    }

    @Override
    public Object invoke(Object p1) {
        callWithComment((CommentModel) p1);
        return Unit.INSTANCE;
    }

    public final void callWithComment(CommentModel comment) {
        ((CommentsView) receiver).onCommentPostSuccess(comment);
    }
}
