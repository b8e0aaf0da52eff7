package com.ralvevex.barbershop.util.intent;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.permissions.PermissionRequest;

/**
 * Base for one permission flow. It holds the pending request from the moment the user is asked
 * until the result arrives.
 */
public abstract class PermissionRequester {

    private PermissionRequest request;

    public final PermissionRequest getRequest() {
        return request;
    }

    /**
     * Implementations deliver the result to the pending request, if there is one.
     */
    public abstract void onPermissionsResult(int requestCode, int[] grantResults);

    public abstract void requestPermission(Fragment fragment, PermissionGrantedCallback onPermissionGrantedListener,
                                           int errorMessageResId);

    public final void setRequest(PermissionRequest request) {
        this.request = request;
    }

}
