/*
 * Presenter base for finalizing a purchase; it adds nothing to ResourceScope.
 */
package com.ralvevex.barbershop.fragment.shop.finalize;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class FinalizePurchasePresenter extends ResourceScope {
}
