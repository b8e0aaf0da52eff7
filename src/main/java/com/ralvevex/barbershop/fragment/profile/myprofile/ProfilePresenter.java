/*
 * Presenter base for profile screens, supplying a title and starting the profile load.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class ProfilePresenter extends ResourceScope {

    public abstract String getTitle();

    public abstract void loadProfile();

}
