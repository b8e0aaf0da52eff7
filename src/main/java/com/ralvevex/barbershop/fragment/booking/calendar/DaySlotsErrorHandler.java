/*
 * Wraps MasterListView.onRequestError as a two-argument Kotlin function. loadFullCalendarData in
 * AdditionalServicesCalendarPresenter passes it as an error callback. getName, getOwner and
 * getSignature describe the target method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.fragment.masterlist.MasterListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class DaySlotsErrorHandler extends FunctionReference implements Function2 {
    DaySlotsErrorHandler(MasterListView masterListView) {
        super(2, masterListView);
    }

    public final String getName() {
        return "onRequestError";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MasterListView.class);
    }

    public final String getSignature() {
        return "onRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    /**
     * Casts the arguments to Integer and String and calls the view given at construction; other
     * argument types fail the cast.
     */
    public final Object invoke(Object p1, Object p2) {
        ((MasterListView) this.receiver).onRequestError((Integer) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
