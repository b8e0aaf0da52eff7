/*
 * Logs each state change it receives at debug level as "old ==> new", using the enum names.
 * ChatService registers its single INSTANCE on the connection.
 */
package com.ralvevex.barbershop.service;

import o.a.a.a.d;
import o.a.a.a.u_2;
import timber.log.Timber;

final class ConnectionStateLogger implements u_2 {
    public static final ConnectionStateLogger INSTANCE = new ConnectionStateLogger();

    @Override
    public final void a(d oldState, d newState) {
        Object[] formatArgs = new Object[0];
        Timber.d("State changed: " + oldState.name() + " ==> " + newState.name(), formatArgs);
    }
}
