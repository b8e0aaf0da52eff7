/*
 * Gives a null-safe shortcut from an AppDetailsModel to its terms-of-use text.
 */
package com.ralvevex.barbershop.model.details;

import com.ralvevex.barbershop.model2.TermsOfUse;

import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUseTextKt {

    public static final String termsOfUseText(AppDetailsModel model) {
        // Throws for a null model, and returns null when the terms or their text are absent.
        Intrinsics.checkParameterIsNotNull(model, "$this$termsOfUseText");
        TermsOfUse termsOfUse = model.getTermsOfUse();
        return termsOfUse != null ? termsOfUse.getText() : null;
    }
}
