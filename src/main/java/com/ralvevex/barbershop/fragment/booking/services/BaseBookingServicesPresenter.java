package com.ralvevex.barbershop.fragment.booking.services;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

import java.util.List;

/**
 * Presenter of the booking services list: loads the services of one category, remembers the
 * expanded service and collects the ids of the extras ticked under it.
 */
public abstract class BaseBookingServicesPresenter extends ResourceScope {

    public abstract int getCurrCategoryExpanded();

    public abstract void setCurrCategoryExpanded(int serviceId);

    public abstract void additionalServiceItemClick(int serviceId, boolean needAdd);

    /**
     * Forgets the ticked extras.
     */
    public abstract void closeCloseables();

    public abstract void refreshServices();

    /**
     * The ids of the ticked extras, handed on with the chosen service.
     */
    public abstract List<Integer> cancelJob();
}
