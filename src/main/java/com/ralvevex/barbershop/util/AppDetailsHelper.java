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

import m.b0.d.j_2;

/**
 * Turns an AppDetailsModel's locations and phone numbers into display lists, and handles map
 * display and the call permission request.
 */
public final class AppDetailsHelper {
    private final AppDetailsModel appDetails;
    private PermissionRequester permissionHelper;

    public AppDetailsHelper(AppDetailsModel appDetails) {
        j_2.b(appDetails, "appDetails");
        this.appDetails = appDetails;
    }

    /**
     * Exact match on address; the first matching location wins, and null is returned when none
     * matches.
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
                if (j_2.a((Object) address, (Object) ((Location) obj).getAddress())) {
                    break;
                }
            }
        } while (true);
        Location location = (Location) obj;
        return location != null ? location.getCoordinates() : null;
    }

    public final List<String> getDisplayList() {
        return m.w.j_2.a(appDetails.getEmail());
    }

    /**
     * Only valid after requestCallPermission; before that permissionHelper is unset and this
     * throws.
     */
    public final void onPermissionResult(int requestCode, int[] grantResults) {
        j_2.b(grantResults, "grantResults");
        PermissionRequester permissionRequester = permissionHelper;
        if (permissionRequester == null) {
            j_2.d("permissionHelper");
            throw null;
        }
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    public final void requestCallPermission(Context context, Fragment fragment, PermissionGrantedCallback onGranted) {
        j_2.b(context, "context");
        j_2.b(fragment, "fragment");
        j_2.b(onGranted, "onGranted");
        // Each request replaces permissionHelper, so results go only to the most recent request
        // and its callbacks.
        PermissionDeniedCallback errorCallback = PermissionRequester.Companion.createMessageCallback(context, R.string.PERMISSION_PHONE);
        permissionHelper = new PermissionRequester("android.permission.CALL_PHONE", onGranted, errorCallback);
        PermissionRequester permissionRequester = permissionHelper;
        if (permissionRequester != null) {
            permissionRequester.requestFromFragment(fragment);
        } else {
            j_2.d("permissionHelper");
            throw null;
        }
    }

    public final List<String> getNames() {
        Iterable<Location> locations = appDetails.getLocations();
        // One address per location in model order, duplicates kept.
        ArrayList<String> addresses = new ArrayList<>(m.w.j_2.a(locations, 10));
        for (Location location : locations) {
            addresses.add(location.getAddress());
        }
        return addresses;
    }

    public final List<String> getSections() {
        Iterable<PhoneNumber> phoneNumbers = appDetails.getPhoneNumbers();
        // Phone number strings in model order, one per entry.
        ArrayList<String> numbers = new ArrayList<>(m.w.j_2.a(phoneNumbers, 10));
        for (PhoneNumber phoneNumber : phoneNumbers) {
            numbers.add(phoneNumber.getPhoneNumber());
        }
        return numbers;
    }

    /**
     * An address with no matching location is ignored without feedback.
     */
    public final void showOnMap(String address, float zoom, Fragment fragment) {
        j_2.b(address, "address");
        j_2.b(fragment, "fragment");
        Coordinates coordinates = findAppDetail(address);
        if (coordinates != null) {
            IntentHelper.showOnMap(fragment, zoom, coordinates.getLatitude(), coordinates.getLongitude());
        }
    }
}
