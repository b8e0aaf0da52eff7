package com.ralvevex.barbershop.fragment.masterlist;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.booking.model.CalendarItem;

public abstract class ServiceListFragment extends ResourceScope {

    public abstract int getCount();
    public abstract void setService(CalendarItem calendarItem);
    public abstract CalendarItem getService();
    public abstract void selectItem(int position);
    public abstract void showError();
    public abstract void showContent();

    /**
     * These lifecycle and refresh hooks default to no-ops. Subclasses override only the ones they
     * need.
     */
    public void onResume() { }
    public void onPause() { }
    public void onPositionChanged(int newPosition) { }
    public void onStart() { }
    public void onRefresh() { }
    public abstract void showProgress();

    public abstract void hideProgress();

    /**
     * Cleanup is abstract, so every subclass must define how its job and closeables end.
     */
    public abstract void cancelJob();

    public abstract void closeCloseables();
}
