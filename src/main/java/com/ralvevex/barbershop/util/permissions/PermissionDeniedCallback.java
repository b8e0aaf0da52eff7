package com.ralvevex.barbershop.util.permissions;

/**
 * Permission denied callback. Use this interface to be listened about denied permission
 */
public interface PermissionDeniedCallback {

    /**
     * Called when any requested permission is refused or when the result array is empty.
     */
    void onPermissionDenied();
}
