/*
 * Forwards failures from EventCalendarPresenter.loadBookableEvents to
 * EventCalendarFragmentView.onLoadEventsError on the view held as receiver, returning Unit as a
 * two-argument Kotlin function. Its reflective name, owner and signature describe that target and
 * must track any rename.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RetryEventsErrorFunction extends FunctionReference implements Function2 {
    
    RetryEventsErrorFunction(EventCalendarFragmentView onclicklisten) {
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
        // A null code or body passes both casts and reaches the view as null; a value of another
        // type throws ClassCastException before the view is called.
        onEventsError((Integer) code, (String) errString);
        return Unit.INSTANCE;
    }
}
