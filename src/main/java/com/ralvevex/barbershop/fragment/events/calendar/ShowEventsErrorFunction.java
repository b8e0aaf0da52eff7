/*
 * Serves as the error callback of EventCalendarPresenter.loadEvents, forwarding the code and body
 * to EventCalendarFragmentView.onLoadEventsError on its receiver and returning Unit. The name,
 * owner and signature overrides give Kotlin reflection that method's identity and must match it.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShowEventsErrorFunction extends FunctionReference implements Function2 {
    
    ShowEventsErrorFunction(EventCalendarFragmentView onclicklisten) {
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
        // Casts let null through unchanged, so the view must accept a null code or body;
        // mismatched types throw ClassCastException at this point.
        onEventsError((Integer) code, (String) errString);
        return Unit.INSTANCE;
    }
}
