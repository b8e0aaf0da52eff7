/*
 * Supplies the Substance sign-in screen by overriding SignInScreenFactory: the login-completed
 * listener is passed unchanged to the fragment's companion newInstance, and the override narrows
 * its return type to SubstanceSignInFragment.
 */
package com.ralvevex.barbershop.ui.theme.signin;

import com.ralvevex.barbershop.factory.base.SignInScreenFactory;
import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.fragment.account.login.SubstanceSignInFragment;

public final class SubstanceSignInFactory extends SignInScreenFactory {

    @Override
    public com.ralvevex.barbershop.fragment.account.login.SubstanceSignInFragment createSignInFragment(OnLoginCompletedListener loginCompletedListener) {
        return SubstanceSignInFragment.Companion.newInstance(loginCompletedListener);
    }
}
