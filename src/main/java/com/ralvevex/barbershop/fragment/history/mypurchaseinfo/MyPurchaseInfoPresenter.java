/*
 * Presenter contract for the purchase detail screen: it loads one purchase by ID within a
 * ResourceScope.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class MyPurchaseInfoPresenter extends ResourceScope {

    public abstract void requestPurchase(int purchaseId);
}
