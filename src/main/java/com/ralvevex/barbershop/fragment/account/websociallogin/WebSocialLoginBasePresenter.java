package com.ralvevex.barbershop.fragment.account.websociallogin;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Adds nothing to ResourceScope. The presenter's coroutine context comes from there.
 */
public abstract class WebSocialLoginBasePresenter extends ResourceScope {
}
