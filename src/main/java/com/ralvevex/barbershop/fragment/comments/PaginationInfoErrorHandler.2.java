package com.ralvevex.barbershop.fragment.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;

/**
 * Bound reference to CommentsView.onCommentsPaginationInfoRequestError, used for failures when
 * loading a comments page.
 */
final class PaginationInfoErrorHandler extends FunctionReference implements Function2<Integer, String, Unit> {

    PaginationInfoErrorHandler(CommentsView p0) {
        // Arity 2 must match the code and message arguments of the error callback.
        super(2, p0);
    }

    @NotNull @Override public final String getName() {
        return "onCommentsPaginationInfoRequestError";
    }

    @NotNull @Override public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CommentsView.class);
    }

    /**
     * Name and signature must name the pagination method, not onCommentRequestError, or reflection
     * and equality will report the wrong target.
     */
    @NotNull @Override public final String getSignature() {
        return "onCommentsPaginationInfoRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override public Unit invoke(Integer integer, String s) {
        handlePaginationError(integer, s);
        return Unit.INSTANCE;
    }

    public final void handlePaginationError(Integer p1, String p2) {
        ((CommentsView) this.receiver).onCommentsPaginationInfoRequestError(p1, p2);
    }
}
