/*
 * Base for the intent helpers that keep one pending request from the permissions package.
 * Subclasses create and start that request in requestPermission, and consume it in
 * onPermissionsResult. The request type shares this class's simple name, which is why it is always
 * written fully qualified.
 */
package com.ralvevex.barbershop.util.intent;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;

public abstract class PermissionRequester {

    private com.ralvevex.barbershop.util.permissions.PermissionRequester request;

    public final com.ralvevex.barbershop.util.permissions.PermissionRequester getRequest() {
        return request;
    }

    public abstract void onPermissionsResult(int requestCode, int[] grantResults);

    public abstract void requestPermission(Fragment fragment, PermissionGrantedCallback onPermissionGrantedListener,
                                           int errorMessageResId);

    public final void setRequest(com.ralvevex.barbershop.util.permissions.PermissionRequester request) {
        this.request = request;
    }

}
