/*
 * Abstract base that adds nothing to ResourceScope; MenuPresenter extends it.
 */
package com.ralvevex.barbershop.activity.menu;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class MenuFragment extends ResourceScope {

}
