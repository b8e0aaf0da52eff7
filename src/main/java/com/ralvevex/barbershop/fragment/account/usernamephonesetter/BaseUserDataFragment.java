package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Adds nothing to ResourceScope. Subclasses use its getCoroutineContext().
 */
public abstract class BaseUserDataFragment extends ResourceScope {
}
