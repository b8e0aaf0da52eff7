/*
 * Abstract contract for a map screen's presenter, built on ResourceScope. The screen passes in
 * permission results, starts location requests with its activity and reports the LatLng points the
 * user selects.
 */
package com.ralvevex.barbershop.activity.maps;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.google.android.gms.maps.model.LatLng;

public abstract class MapsPresenter extends ResourceScope {

    public MapsPresenter() {
    }

    public abstract void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);

    public abstract void attemptRequestLocation(@NonNull Activity activity);

    public abstract void onLatLngSelected(@NonNull LatLng latLng);

}
