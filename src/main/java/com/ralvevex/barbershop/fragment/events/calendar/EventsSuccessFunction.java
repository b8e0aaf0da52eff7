/*
 * Adapts EventCalendarFragmentView.onLoadEventsSuccess into a one-argument function returning
 * Unit, calling it on the view given as receiver. The name, owner and signature overrides describe
 * that target method for Kotlin reflection and must change with it if it is renamed.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import com.ralvevex.barbershop.event.model.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class EventsSuccessFunction extends FunctionReference implements Function1 {
    
    EventsSuccessFunction(EventCalendarFragmentView onclicklisten) {
        super(1, onclicklisten);
    }

    @Override
    public final String getName() {
        return "onLoadEventsSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(EventCalendarFragmentView.class);
    }

    @Override
    public final String getSignature() {
        return "onLoadEventsSuccess(Ljava/util/List;)V";
    }

    public final void onEventsLoaded(List<Event> list) {
        ((EventCalendarFragmentView) this.receiver).onLoadEventsSuccess(list);
    }

    @Override
    public Object invoke(Object evlist) {
        // Only the List type is checked at run time; elements that are not Event fail later, where
        // the view reads them.
        onEventsLoaded((List<Event>) evlist);
        return Unit.INSTANCE;
    }
}
