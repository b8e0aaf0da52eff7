/*
 * Abstract presenter that the addon fragment calls to load app pages, get section titles and send
 * share requests.
 */
package com.ralvevex.barbershop.fragment.addon;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.pages.PageEmailModel;

public abstract class AddonPresenter extends ResourceScope {

    public abstract String getSectionTitle(int sectionId);

    public abstract void share(PageEmailModel page);

    public abstract void requestAppPages();

}
