/*
 * Sets a UserLocationService's locationRepository field to the given AppConfigRequests.
 */
package com.ralvevex.barbershop;

import com.ralvevex.barbershop.data.repository.AppConfigRequests;

public final class UserLocationInjector {
    public static void injectLocationRepository(UserLocationService instance, AppConfigRequests request) {
        instance.locationRepository = request;
    }
}
