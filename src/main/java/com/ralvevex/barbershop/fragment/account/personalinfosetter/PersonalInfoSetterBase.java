/*
 * Adds the submit entry point, which the personal-info dialog's Done button calls, on top of
 * ResourceScope.
 */
package com.ralvevex.barbershop.fragment.account.personalinfosetter;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class PersonalInfoSetterBase extends ResourceScope {
    abstract void submitPersonalInfo(String firstName, String lastName, String phoneNumber, String email);
}
