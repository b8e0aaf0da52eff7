/*
 * Drives a map screen's location flow. attemptRequestLocation asks for coarse and fine location
 * through a PermissionRequester, and the activity must pass its permission results to
 * onRequestPermissionsResult so the requester can fire the granted or denied callback. On a grant
 * the view is told, and a location request goes to AddressResolver with this presenter as its
 * callback. The LatLng that comes back moves the camera with animation. A denial tells the view
 * both that permission was refused and that no location is available, and a point the user picks
 * is turned into an address for the view.
 */
package com.ralvevex.barbershop.activity.maps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.barbershop.util.AddressResolver;
import com.ralvevex.barbershop.util.permissions.PermissionDeniedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;
import com.google.android.gms.maps.model.LatLng;
import timber.log.Timber;

public final class LocationMapsPresenter extends MapsPresenter implements AddressResolver.LocationCallback {

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @NonNull private final MapsView mView;
    @NonNull private final Context mContext;

    /**
     * Null until attemptRequestLocation runs, so results that arrive before then are dropped. Each
     * call replaces it, so only the latest request's callbacks fire.
     */
    @Nullable private PermissionRequester mPermissionHelper;

    public LocationMapsPresenter(@NonNull MapsView view, @NonNull Context context) {
        mView = view;
        mContext = context;
    }

    /**
     * Starts a location fix, and AddressResolver reports back through onLocationReceived on this
     * presenter.
     */
    private void closeCloseables() {
        AddressResolver.Companion.requestLocation(mContext, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void attemptRequestLocation(@NonNull Activity activity) {
        PermissionGrantedCallback grantedCallback = new PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted() {
                Timber.d("attemptRequestLocation permission granted", new Object[0]);
                mView.onPermissionGranted();

                closeCloseables();
            }
        };

        // A denial reports both the refusal and that no location is available, and no location
        // request is made.
        PermissionDeniedCallback deniedCallback = new PermissionDeniedCallback() {
            @Override
            public void onPermissionDenied() {
                Timber.d("attemptRequestLocation permission denied", new Object[0]);
                mView.onPermissionDenied();
                mView.onLocationUnavailable();
            }
        };

        mPermissionHelper = new PermissionRequester(LOCATION_PERMISSIONS, grantedCallback, deniedCallback);
        mPermissionHelper.requestFromActivity(activity);
    }

    @Override
    public void onLocationReceived(@NonNull LatLng latLng) {
        mView.moveCamera(latLng, true);
    }

    @Override
    public void onLatLngSelected(@NonNull LatLng latLng) {
        mView.showAddress(AddressResolver.Companion.getAddress(mContext, latLng));
    }

}
