/*
 * Loads booking categories for one view and supplies its title. The constructor takes the settings
 * store and the booking request object from the menu controller. requestBookingCategories hands
 * the coroutine context and two callbacks bound to the view to getBookingList, which sends a list
 * to showCategories or an error to showError.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.data.repository.BookingRequests;
import com.ralvevex.barbershop.model.app.NavigationItem;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class BookingCategoryPresenter2 extends BookingCategoryPresenter {
   private final BookingRequests requestManager;
   private final SettingsStore stringProvider;
   private final BookingCategoryView view;

   /**
    * A null view or controller fails in these checks before any field is assigned. Both
    * collaborators are taken from the controller once and kept for the presenter's lifetime.
    */
   public BookingCategoryPresenter2(BookingCategoryView view, MenuController menuController) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(menuController, "menuController");
      this.view = view;
      this.stringProvider = menuController.getMenuConfigStorage();
      this.requestManager = menuController.getBookingRequests();
   }

   @Override
   public void requestBookingCategories() {
      Timber.d("requestBookingCategories", new Object[0]);
      BookingRequests requests = this.requestManager;
      BookingCategoryView target = this.view;
      // The scope's context is read on every call, and fresh callbacks are bound to this view each time, so
      // results always go back to the view given at construction.
      requests.getBookingList(getCoroutineContext(), new CategoriesSuccessFunction(target), new CategoriesErrorFunction(target));
   }

   @Override
   public String getTitle() {
      return this.stringProvider.getLabel(NavigationItem.NavigationType.BOOKING);
   }
}
