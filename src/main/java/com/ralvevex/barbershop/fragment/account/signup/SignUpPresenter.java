package com.ralvevex.barbershop.fragment.account.signup;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

import kotlin.coroutines.CoroutineContext;

public abstract class SignUpPresenter extends ResourceScope {
    /**
     * Implementations create the account and sign it in.
     */
    public abstract void register(String email, String password, String deviceId);

    /**
     * The context the requests run in; cancelled when the presenter is disposed.
     */
    protected final CoroutineContext getScope() {
        return getCoroutineContext();
    }
}
