/*
 * Checks Play Services availability for an activity and, on success, starts the notification and
 * location services. startServices hands the check to Companion.checkPlayServices. On failure,
 * that method either shows the library's resolution dialog or finishes the activity, and returns
 * false so no service starts.
 */
package com.ralvevex.barbershop.playservices.impl;

import android.app.Activity;
import android.content.Intent;

import com.ralvevex.barbershop.UserLocationService;
import com.ralvevex.barbershop.playservices.PlayServicesGuard;
import com.ralvevex.barbershop.push.fcm.FirebaseNotificationService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import kotlin.jvm.internal.Intrinsics;


/**
 * Starts FirebaseNotificationService and UserLocationService only once Google Play Services report
 * SUCCESS for the given activity.
 */
public final class PlayServicesGuardImpl extends PlayServicesGuard {

    /**
     * Static holder for the availability check; startServices can reach the private
     * checkPlayServices because both belong to the same outer class.
     */
    public static final Companion Companion = new Companion();

    @Override
    public void startServices(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Companion.checkPlayServices(activity)) {
            // Each startServices call starts the services again; a service that is already running
            // gets another start command rather than a second instance.
            Intent fcmIntent = new Intent(activity, FirebaseNotificationService.class);
            activity.startService(fcmIntent);
            activity.startService(new Intent(activity, UserLocationService.class));
        }
    }

    public static final class Companion {
        private Companion() {}

        // Shows the resolution dialog (request code 9000) or closes the activity when Play Services are missing.
        private boolean checkPlayServices(Activity activity) {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(resultCode)) {
                    googleApiAvailability.getErrorDialog(activity, resultCode, 9000).show();
                } else {
                    activity.finish();
                }
                return false;
            }
            return true;
        }
    }
}
