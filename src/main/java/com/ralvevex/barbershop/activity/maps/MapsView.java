package com.ralvevex.barbershop.activity.maps;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.f;

public interface MapsView extends f {

    /**
     * Null is passed through when no address was resolved for the point.
     */
    void showAddress(@Nullable String address);

    void onPermissionDenied();

    void onPermissionGranted();

    void onLocationUnavailable();

}
