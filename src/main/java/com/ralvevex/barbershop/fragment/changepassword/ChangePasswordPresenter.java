/*
 * Declares the one action a change password screen asks of its presenter, on top of ResourceScope.
 */
package com.ralvevex.barbershop.fragment.changepassword;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class ChangePasswordPresenter extends ResourceScope {

    public abstract void changePassword(String currentPassword, String newPassword);
}
