/*
 * Loads one user's profile by id within the ResourceScope it extends.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class UserProfilePresenter extends ResourceScope {
    public abstract void loadUserProfile(int i);
}
