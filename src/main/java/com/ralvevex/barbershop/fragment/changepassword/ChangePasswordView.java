/*
 * Callbacks the change password presenter uses to report a failed request or a successful change.
 */
package com.ralvevex.barbershop.fragment.changepassword;

import com.ralvevex.barbershop.fragment.common.BackPressable;

public interface ChangePasswordView extends BackPressable {
    void onRequestError(Integer errorCode, String errorMsg);

    void onPasswordChanged();
}
