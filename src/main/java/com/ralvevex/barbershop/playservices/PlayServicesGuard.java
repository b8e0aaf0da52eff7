/*
 * Abstract entry point for starting work that needs Play Services from an activity; the static
 * factory's create returns a new PlayServicesGuardImpl on each call.
 */
package com.ralvevex.barbershop.playservices;

import android.app.Activity;

import com.ralvevex.barbershop.playservices.impl.PlayServicesGuardImpl;

public abstract class PlayServicesGuard {

    public static final Factory factory = new Factory();

    public abstract void startServices(Activity activity);

    public static final class Factory {
        private Factory() {}

        public final PlayServicesGuard create() {
            return new PlayServicesGuardImpl();
        }
    }
}
