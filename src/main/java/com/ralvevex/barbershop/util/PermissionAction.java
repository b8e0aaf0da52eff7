/*
 * Turns an optional Kotlin action into a PermissionDeniedCallback, where a null action makes
 * denial do nothing; CalendarEventHelper passes its result listener here.
 */
package com.ralvevex.barbershop.util;

import com.ralvevex.barbershop.util.permissions.PermissionDeniedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*package*/ final class PermissionAction implements PermissionDeniedCallback {

    final Function0<Unit> action;

    PermissionAction(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onPermissionDenied() {
        if (action != null)
            action.invoke();
    }
}
