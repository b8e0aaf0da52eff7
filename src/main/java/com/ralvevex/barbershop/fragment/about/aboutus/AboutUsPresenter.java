/*
 * The about-us presenter contract. Because it extends ResourceScope, every implementation is
 * released by dispose.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class AboutUsPresenter extends ResourceScope {

    public abstract void loadAppDetails(int companyId);

    public abstract void markShared();
}
