/*
 * Gives a repository a two-argument Kotlin function to call when posting a comment fails. It
 * passes the error code and message to onCommentRequestError of the bound CommentsView and returns
 * Unit. Its name, owner and signature describe that view method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PostCommentErrorHandler extends FunctionReference implements Function2 {

    PostCommentErrorHandler(CommentsView view) {
        super(2, view);
    }

    @Override
    public final String getName() {
        return "onCommentRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CommentsView.class);
    }

    @Override
    public final String getSignature() {
        return "onCommentRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The result is always Unit, so the caller gets no value back from the view.
        callWithError((Integer) p1, (String) p2);
        return Unit.INSTANCE;
    }

    public final void callWithError(Integer errorCode, String errorMessage) {
        ((CommentsView) receiver).onCommentRequestError(errorCode, errorMessage);
    }
}
