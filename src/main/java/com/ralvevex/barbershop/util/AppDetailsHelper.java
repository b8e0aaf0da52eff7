/*
 * Turns an AppDetailsModel into display lists: the email, the location addresses and the phone
 * numbers. It also runs actions on that data: showing a location on a map by its address, and
 * requesting the call-phone permission. requestCallPermission creates the PermissionRequester that
 * onPermissionResult later forwards to, so a request must come first. A result that arrives before
 * any request throws UninitializedPropertyAccessException.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model2.Coordinates;
import com.ralvevex.barbershop.model2.PhoneNumber;
import com.ralvevex.barbershop.model.details.AppDetailsModel;
import com.ralvevex.barbershop.util.permissions.PermissionDeniedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class AppDetailsHelper {
    private final AppDetailsModel appDetails;
    private PermissionRequester permissionHelper;

    public AppDetailsHelper(AppDetailsModel appDetails) {
        Intrinsics.checkNotNullParameter(appDetails, "appDetails");
        this.appDetails = appDetails;
    }

    /**
     * Returns the coordinates of the first location whose address equals the argument, or null
     * when none matches. When two locations share an address, the first one wins.
     */
    private final Coordinates findAppDetail(String address) {
        Object obj;
        Iterator locationIter = appDetails.getLocations().iterator();
        do {
            if (!locationIter.hasNext()) {
                obj = null;
                break;
            } else {
                obj = locationIter.next();
                if (Intrinsics.areEqual((Object) address, (Object) ((Location) obj).getAddress())) {
                    break;
                }
            }
        } while (true);
        Location location = (Location) obj;
        return location != null ? location.getCoordinates() : null;
    }

    /**
     * Always a single-element list holding the model's email.
     */
    public final List<String> getDisplayList() {
        return CollectionsKt.listOf(appDetails.getEmail());
    }

    /**
     * requestCode and grantResults are passed through unchanged to the last PermissionRequester
     * created.
     */
    public final void onPermissionResult(int requestCode, int[] grantResults) {
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        PermissionRequester permissionRequester = permissionHelper;
        if (permissionRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
            throw null;
        }
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Each call replaces permissionHelper, so only the latest request's callbacks receive results.
     * A denial goes to the callback built from R.string.PERMISSION_PHONE.
     */
    public final void requestCallPermission(Context context, Fragment fragment, PermissionGrantedCallback onGranted) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        PermissionDeniedCallback errorCallback = PermissionRequester.Companion.createMessageCallback(context, R.string.PERMISSION_PHONE);
        permissionHelper = new PermissionRequester("android.permission.CALL_PHONE", onGranted, errorCallback);
        PermissionRequester permissionRequester = permissionHelper;
        if (permissionRequester != null) {
            permissionRequester.requestFromFragment(fragment);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
            throw null;
        }
    }

    /**
     * Addresses in location order, exactly as showOnMap compares them. An item picked from this
     * list can be passed straight to showOnMap.
     */
    public final List<String> getNames() {
        Iterable<Location> locations = appDetails.getLocations();
        // collectionSizeOrDefault sizes the list from the collection size, or uses 10 when the
        // iterable is not a Collection.
        ArrayList<String> addresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locations, 10));
        for (Location location : locations) {
            addresses.add(location.getAddress());
        }
        return addresses;
    }

    /**
     * Phone number strings, in the model's order.
     */
    public final List<String> getSections() {
        Iterable<PhoneNumber> phoneNumbers = appDetails.getPhoneNumbers();
        ArrayList<String> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(phoneNumbers, 10));
        for (PhoneNumber phoneNumber : phoneNumbers) {
            numbers.add(phoneNumber.getPhoneNumber());
        }
        return numbers;
    }

    /**
     * Does nothing when no location has exactly this address. Otherwise it passes the latitude and
     * longitude to IntentHelper.showOnMap.
     */
    public final void showOnMap(String address, float zoom, Fragment fragment) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Coordinates coordinates = findAppDetail(address);
        if (coordinates != null) {
            IntentHelper.showOnMap(fragment, zoom, coordinates.getLatitude(), coordinates.getLongitude());
        }
    }
}
