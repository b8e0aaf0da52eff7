/*
 * Shows Android toasts from a string resource or from plain text. The id-based methods resolve the
 * string and hand it to showToastText, which makes the Toast.makeText call. The three-argument
 * methods reach the full ones through a $default variant with mask 8, so their length is 0, the
 * value of Toast.LENGTH_SHORT. showErrorToast chooses between an id, given text and a fallback
 * server-error string.
 */
package com.ralvevex.barbershop.util.toast;

import android.content.Context;
import android.widget.Toast;

import com.ralvevex.app14412.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtil {

    public static final void showToast(Context context, int messageId,
                                       ToastType toastType) {
        showToastById$default(context, messageId, toastType, 0, 8, null);
    }

    public static final void showToastById(Context context, int messageId,
                                           ToastType toastType, int toastLength) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(toastType, "toastType");
        // getString throws Resources.NotFoundException for an unknown id, before any toast is
        // made.
        String message = context.getString(messageId);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(messageId)");
        showToastText(context, message, toastType, toastLength);
    }

    // Fills in the default toast length when bit 8 of the mask is set.
    public static void showToastById$default(Context context, int messageId, ToastType toastType, int toastLength, int mask, Object marker) {
        if ((mask & 8) != 0) {
            toastLength = 0;
        }

        showToastById(context, messageId, toastType, toastLength);
    }

    /**
     * A non-null messageId wins and messageText is ignored; otherwise null text becomes the
     * internal server error string. For example, (null, "Timeout") shows "Timeout" and (null,
     * null) shows the server-error message.
     */
    public static final void showErrorToast(Context context, Integer messageId,
                                            String messageText) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (messageId != null) {
            showToastById$default(context, messageId.intValue(), ToastType.ERROR, 0, 8, null);
        } else {
            if (messageText == null) {
                messageText = context.getString(R.string.ERROR_AN_INTERNAL_SERVER_ERROR);
                Intrinsics.checkExpressionValueIsNotNull(messageText, "context.getString(R.stri\u2026AN_INTERNAL_SERVER_ERROR)");
            }
            // The stopped-application error is not shown to the user.
            if (!Intrinsics.areEqual(messageText, "ERROR_APPLICATION_IS_STOPPED"))
                showToastText$default(context, messageText, ToastType.ERROR, 0, 8, null);
        }

    }

    // Fills in null for the message id (bit 2) and the message text (bit 4).
    public static void showErrorToast$default(Context context, Integer messageId, String messageText, int mask, Object marker) {
        // The validators call this with mask 4, which nulls messageText so that their id is the
        // only message.
        if ((mask & 2) != 0) {
            messageId = null;
        }

        if ((mask & 4) != 0) {
            messageText = null;
        }

        showErrorToast(context, messageId, messageText);
    }

    public static final void showToastText(Context context, String messageText, ToastType toastType) {
        showToastText$default(context, messageText, toastType, 0, 8, null);
    }

    public static final void showToastText(Context context, String messageText,
                                           ToastType toastType, int toastLength) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(messageText, "message");
        Intrinsics.checkParameterIsNotNull(toastType, "toastType");
        // Only 0 and 1, the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG, are accepted; 2 or
        // -1 throws IllegalArgumentException.
        if (toastLength == 0 || toastLength == 1) {
            // Every ToastType reaches the same makeText call, so the type does not change the
            // toast.
            switch (toastType) {
            case ERROR:
            case SUCCESS:
            case INFO:
            case SIMPLE:
                Toast.makeText(context, messageText, toastLength).show();
            default:
            }
        } else {
            throw new IllegalArgumentException("Toast length not support");
        }
    }

    // Fills in the default toast length when bit 8 of the mask is set.
    public static void showToastText$default(Context context, String messageText, ToastType toastType, int toastLength, int mask, Object marker) {
        if ((mask & 8) != 0) {
            toastLength = 0;
        }

        showToastText(context, messageText, toastType, toastLength);
    }
}
