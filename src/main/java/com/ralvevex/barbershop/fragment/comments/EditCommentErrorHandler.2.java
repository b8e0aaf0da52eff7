package com.ralvevex.barbershop.fragment.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;

/**
 * Bound reference to CommentsView.onCommentRequestError, used for edit failures. The view given
 * here receives every call.
 */
final class EditCommentErrorHandler extends FunctionReference implements Function2<Integer, String, Unit> {

    EditCommentErrorHandler(CommentsView p0) {
        // Arity 2 must match the code and message arguments of the error callback.
        super(2, p0);
    }

    @NotNull @Override public final String getName() {
        return "onCommentRequestError";
    }

    @NotNull @Override public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CommentsView.class);
    }

    @NotNull @Override public final String getSignature() {
        return "onCommentRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    /**
     * The code stays a boxed Integer, so a null code reaches the view as null.
     */
    @Override public Unit invoke(Integer integer, String s) {
        handleError(integer, s);
        return Unit.INSTANCE;
    }

    public final void handleError(Integer p1, String p2) {
        ((CommentsView) this.receiver).onCommentRequestError(p1, p2);
    }
}
