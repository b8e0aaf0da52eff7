/*
 * Supplies the Blueberry sign-in screen by overriding SignInScreenFactory: the login-completed
 * listener goes unchanged into the fragment's companion newInstance, and the return type is
 * narrowed to BlueberrySignInFragment.
 */
package com.ralvevex.barbershop.ui.theme.signin;

import com.ralvevex.barbershop.factory.base.SignInScreenFactory;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.fragment.account.login.BlueberrySignInFragment;

public final class BlueberrySignInFactory extends SignInScreenFactory {

    @Override
    public BlueberrySignInFragment createSignInFragment(OnLoginCompletedListener loginCompletedListener) {
        return BlueberrySignInFragment.Companion.newInstance(loginCompletedListener);
    }
}
