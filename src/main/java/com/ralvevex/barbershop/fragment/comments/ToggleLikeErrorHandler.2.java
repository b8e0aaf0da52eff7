package com.ralvevex.barbershop.fragment.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.jetbrains.annotations.NotNull;

/**
 * Bound reference to CommentsView.onToggleLikeError, passed as the error callback of like
 * toggling.
 */
final class ToggleLikeErrorHandler extends FunctionReference implements Function2<Integer, String, Unit> {

    ToggleLikeErrorHandler(CommentsView p0) {
        // Arity 2 must match the code and message arguments of the error callback.
        super(2, p0);
    }

    @NotNull @Override public final String getName() {
        return "onToggleLikeError";
    }

    @NotNull @Override public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CommentsView.class);
    }

    @NotNull @Override public final String getSignature() {
        return "onToggleLikeError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override public Unit invoke(Integer integer, String s) {
        handleLikeError(integer, s);
        return Unit.INSTANCE;
    }

    public final void handleLikeError(Integer p1, String p2) {
        ((CommentsView) this.receiver).onToggleLikeError(p1, p2);
    }
}
