/*
 * View contract for the category screen: receive a loaded category list or an error code and
 * message, plus back-press and pull-to-refresh handling from the parent interfaces.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.booking.model.BookingCategory;
import com.ralvevex.barbershop.fragment.common.BackPressable;

import java.util.List;

public interface BookingCategoryView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {
    void showCategories(List<BookingCategory> bookingCategories);

    void showError(Integer errorCode, String errorMessage);
}
