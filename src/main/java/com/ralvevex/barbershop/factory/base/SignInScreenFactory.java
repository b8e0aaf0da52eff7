/*
 * Abstract factory that builds the sign-in fragment and passes it a login-completed listener.
 */
package com.ralvevex.barbershop.factory.base;

import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.fragment.account.login.BaseSignInFragment;

public abstract class SignInScreenFactory {

    public abstract BaseSignInFragment createSignInFragment(OnLoginCompletedListener l);
}
