/*
 * Adapts EventCalendarFragmentView.onLoadEventsError into a two-argument function returning Unit,
 * calling it on the view given as receiver. EventCalendarPresenter.loadMonthEvents uses it as its
 * error callback. The reflective name and signature overrides must stay equal to that method.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoadEventsErrorFunction extends FunctionReference implements Function2 {
    
    LoadEventsErrorFunction(EventCalendarFragmentView onclicklisten) {
        super(2, onclicklisten);
    }

    @Override
    public final String getName() {
        return "onLoadEventsError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(EventCalendarFragmentView.class);
    }

    @Override
    public final String getSignature() {
        return "onLoadEventsError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void onEventsError(Integer code, String errString) {
        ((EventCalendarFragmentView) this.receiver).onLoadEventsError(code, errString);
    }

    @Override
    public Object invoke(Object code, Object errString) {
        // Casting null succeeds, so a missing code or body reaches the view as null; an argument
        // of any other wrong type throws ClassCastException here.
        onEventsError((Integer) code, (String) errString);
        return Unit.INSTANCE;
    }
}
