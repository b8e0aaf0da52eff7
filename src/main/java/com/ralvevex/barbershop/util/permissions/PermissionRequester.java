/*
 * Runs one runtime-permission request for a fixed set of permissions and routes its outcome to
 * optional granted and denied callbacks. A request starts with requestFromActivity or
 * requestFromFragment. If every permission is already held, the granted callback fires at once;
 * otherwise the system dialog is shown under request code 1000. The host must then forward its own
 * onRequestPermissionsResult to this object's method of the same name, which picks the callback.
 * Companion holds static helpers that need no instance.
 */
package com.ralvevex.barbershop.util.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.util.toast.ToastUtil;

/**
 * Permission requester. Use this class to be listened about granted or denied permission
 */
public final class PermissionRequester {

    public static final Companion Companion = new Companion();

    /**
     * The same code starts every request and filters results, so any other request in the same
     * host that uses 1000 is handled here too.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;

    private final String[] permissions;
    private final PermissionGrantedCallback grantedCallback;
    private final PermissionDeniedCallback deniedCallback;

    public PermissionRequester(String permission,
                               PermissionGrantedCallback grantedCallback,
                               PermissionDeniedCallback deniedCallback) {
        this(new String[]{permission}, grantedCallback, deniedCallback);
    }

    public PermissionRequester(String[] permissions,
                               PermissionGrantedCallback grantedCallback,
                               PermissionDeniedCallback deniedCallback) {
        this.permissions = permissions;
        this.grantedCallback = grantedCallback;
        this.deniedCallback = deniedCallback;
    }

    /**
     * Returns false at the first permission not granted. With an empty array the loop never runs,
     * so it returns true without ever checking the context for null.
     */
    private boolean hasPermissions(Context context) {
        for (String permission : permissions) {
            if (context == null) {
                throw new NullPointerException();
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty array gets through the loop with no failures, so the length check makes it
        // count as denied. {0,0} gives true, {0,-1} gives false, and {} gives false.
        return grantResults.length != 0;
    }

    /**
     * Call on request permissions result. Notifies either granted or denied callback.
     * @param requestCode request code
     * @param grantResults grant results
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results carrying any other request code are ignored, and neither callback runs.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (allGranted(grantResults)) {
                if (grantedCallback != null) {
                    grantedCallback.onPermissionGranted();
                }
            } else {
                if (deniedCallback != null) {
                    deniedCallback.onPermissionDenied();
                }
            }
        }
    }

    /**
     * Request permission from activity. Notifies granted or denied callback
     * @param activity activity
     */
    public void requestFromActivity(Activity activity) {
        if (!hasPermissions(activity)) {
            // Nothing is notified here; the answer arrives later through the activity's
            // onRequestPermissionsResult, which has to call this class's method.
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
        } else {
            if (grantedCallback != null) {
                grantedCallback.onPermissionGranted();
            }
        }
    }

    /**
     * Request permission from fragment. Notifies granted or denied callback
     * @param fragment fragment
     */
    public void requestFromFragment(Fragment fragment) {
        // getContext is null for a detached fragment, which makes hasPermissions throw whenever
        // there is at least one permission. Results of fragment.requestPermissions go to the
        // fragment's own onRequestPermissionsResult.
        if (!hasPermissions(fragment.getContext())) {
            fragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        } else {
            if (grantedCallback != null) {
                grantedCallback.onPermissionGranted();
            }
        }
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Create message callback. Notifies to show toast with incoming id message
         * @param context context
         * @param messageResId id message
         */
        public static PermissionDeniedCallback createMessageCallback(Context context, @StringRes int messageResId) {
            // The context is captured now and used only when a denial is reported, so it must
            // still be valid at that point.
            return () -> ToastUtil.showErrorToast(context, Integer.valueOf(messageResId), null);
        }

        /**
         * Checks a single permission without needing an instance or callbacks, unlike the private
         * per-instance check.
         */
        public static boolean hasPermission(Context context, String permission) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
