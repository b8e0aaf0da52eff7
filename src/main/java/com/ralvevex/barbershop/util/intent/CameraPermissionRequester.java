/*
 * Asks for the camera permission on behalf of a fragment and passes the system's answer back to
 * the pending request. requestPermission builds a request holding the CAMERA permission, the
 * caller's granted callback and a denial callback built from a string resource. It stores that
 * request in the base class and then starts it. onPermissionsResult forwards a result only while a
 * request is stored.
 */
package com.ralvevex.barbershop.util.intent;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.util.permissions.PermissionDeniedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;

import java.util.Objects;

public final class CameraPermissionRequester extends PermissionRequester {

    @Override
    public void onPermissionsResult(int requestCode, int[] grantResults) {
        com.ralvevex.barbershop.util.permissions.PermissionRequester request = getRequest();
        if (request != null) {
            request.onRequestPermissionsResult(requestCode, grantResults);
            // Dropping the request after the first result makes any later result a no-op until
            // requestPermission runs again.
            setRequest(null);
        }
    }

    @Override
    public void requestPermission(Fragment fragment, PermissionGrantedCallback onPermissionGrantedListener,
                                  int errorMessageResId) {
        // Throws NullPointerException when the fragment is not attached, before any request is
        // created.
        Context context = Objects.requireNonNull(fragment.getContext());
        PermissionDeniedCallback errorMessage =
                com.ralvevex.barbershop.util.permissions.PermissionRequester.Companion.createMessageCallback(context, errorMessageResId);
        setRequest(new com.ralvevex.barbershop.util.permissions.PermissionRequester(
                Manifest.permission.CAMERA,
                onPermissionGrantedListener,
                errorMessage
        ));
        getRequest().requestFromFragment(fragment);
    }

}
