package com.ralvevex.barbershop.util.permissions;

/**
 * Permission granted callback. Use this interface to be listened about granted permission
 */
public interface PermissionGrantedCallback {

    /**
     * Called at once when every permission is already held, or after every requested one is
     * granted.
     */
    void onPermissionGranted();
}
