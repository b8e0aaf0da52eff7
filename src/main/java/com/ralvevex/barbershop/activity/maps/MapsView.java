/*
 * Callbacks a map screen implements so the presenter can show an address, report permission and
 * location outcomes and move the camera. The screen also receives map-ready events.
 */
package com.ralvevex.barbershop.activity.maps;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

public interface MapsView extends OnMapReadyCallback {

    void showAddress(@Nullable String address);

    void onPermissionDenied();

    void onPermissionGranted();

    void onLocationUnavailable();

    void moveCamera(LatLng latLng, boolean animate);

}
