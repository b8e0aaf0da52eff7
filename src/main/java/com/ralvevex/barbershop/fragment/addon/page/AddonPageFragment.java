package com.ralvevex.barbershop.fragment.addon.page;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Adds no members. Subclasses get getCoroutineContext through ResourceScope.
 */
public abstract class AddonPageFragment extends ResourceScope {
}
