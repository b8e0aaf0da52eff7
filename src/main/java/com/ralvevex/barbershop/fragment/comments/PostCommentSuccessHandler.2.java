package com.ralvevex.barbershop.fragment.comments;

import com.ralvevex.barbershop.comment.model.item.CommentModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;

/**
 * Bound reference to CommentsView.onCommentPostSuccess. It delivers the posted comment to the view
 * given here.
 */
final class PostCommentSuccessHandler extends FunctionReference implements Function1<CommentModel, Unit> {

    PostCommentSuccessHandler(CommentsView p0) {
        // Arity 1, for the single CommentModel argument.
        super(1, p0);
    }

    @NotNull @Override public final String getName() {
        return "onCommentPostSuccess";
    }

    @NotNull @Override public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CommentsView.class);
    }

    /**
     * This string is used only for reflection and reference equality, not for dispatch, which goes
     * through handleSuccess.
     */
    @NotNull @Override public final String getSignature() {
        return "onCommentPostSuccess(Lcom/ralvevex/barbershop/model/comment/commentmodel/CommentModel;)V";
    }

    @Override public Unit invoke(CommentModel commentModel) {
        handleSuccess(commentModel);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(CommentModel p1) {
        ((CommentsView) this.receiver).onCommentPostSuccess(p1);
    }
}
