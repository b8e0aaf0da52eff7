/*
 * Acts as a one-argument Kotlin function that dismisses the Dialog it receives, so it can be
 * passed wherever a Function1 of Dialog is expected. The name, owner and signature overrides give
 * reflection the metadata of Dialog.dismiss().
 */
package com.ralvevex.barbershop.util.dialogs;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to {@link Dialog#dismiss()}.
 */
final class DismissAction extends FunctionReference implements Function1 {

    static final DismissAction INSTANCE = new DismissAction();

    DismissAction() {
        // The 1 is the function's arity: it takes one argument, the dialog.
        super(1);
    }

    @Override
    public String getName() {
        return "dismiss";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Dialog.class);
    }

    @Override
    public String getSignature() {
        return "dismiss()V";
    }

    @Override
    public Unit invoke(Object dialog) {
        ((Dialog) dialog).dismiss();
        return Unit.INSTANCE;
    }
}
