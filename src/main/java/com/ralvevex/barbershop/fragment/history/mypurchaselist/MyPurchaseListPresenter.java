/*
 * Presenter contract for the purchase list: loading pages with a loadMore flag, and removing one
 * purchase by ID.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaselist;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class MyPurchaseListPresenter extends ResourceScope {

    public abstract void requestPurchases(boolean loadMore);

    public abstract void removePurchase(int purchaseId);
}
