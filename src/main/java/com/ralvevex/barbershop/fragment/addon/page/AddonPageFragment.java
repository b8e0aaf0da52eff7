package com.ralvevex.barbershop.fragment.addon.page;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Adds no members. Subclasses get getCalendarItem through ResourceScope.
 */
public abstract class AddonPageFragment extends ResourceScope {
}
