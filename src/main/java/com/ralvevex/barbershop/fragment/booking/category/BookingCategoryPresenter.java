/*
 * Presenter contract for the category screen: start a category load and supply the toolbar title.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class BookingCategoryPresenter extends ResourceScope {
    public abstract void requestBookingCategories();

    public abstract String getTitle();
}
