package com.ralvevex.barbershop.activity.maps;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.OnMapReadyCallback;

public interface MapsView extends OnMapReadyCallback {

    /**
     * Null is passed through when no address was resolved for the point.
     */
    void showAddress(@Nullable String address);

    void onPermissionDenied();

    void onPermissionGranted();

    void onLocationUnavailable();

}
