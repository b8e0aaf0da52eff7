/*
 * Declares a contract made only of abstract methods: boolean and int queries, getters returning
 * single schedule, style, brand, booking and settings objects or lists of model types, and three
 * commands, reload, setFilter and clear. The interface holds no state, so what each getter returns
 * and how the commands affect later reads are set by whichever class implements it.
 */
package com.ralvevex.barbershop.di;

import com.ralvevex.barbershop.appconfig.config.AppConfig;
import com.ralvevex.barbershop.appconfig.style.AppStyle;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.appconfig.brand.AppBrand;
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider;
import com.ralvevex.barbershop.model.app.AppPopup;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.model.app.BookingConfig;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.model2.TermsOfUse;
import com.ralvevex.barbershop.schedule.ShopSchedule;

import java.util.List;

public interface PageDataStore {

    public abstract boolean isSelected();

    public abstract ShopSchedule getDetails();

    public abstract TermsOfUse getOwner();

    public abstract String getTitle();

    public abstract List<Currency> getReviews();

    public abstract BookingConfig getSort();

    public abstract TimeFormatter getCategory();

    public abstract List<AppPopup> getItems();

    public abstract boolean isLoading();

    public abstract boolean isEnabled();

    public abstract List<DeliveryProvider> getOptions();

    public abstract AppBrand getStatus();

    public abstract int getPosition();

    public abstract AppStyle getPrice();

    public abstract void reload();

    /**
     * Takes an AppConfig as the filter value; nothing in this contract ties it to the result of
     * any particular getter.
     */
    public abstract void setFilter(AppConfig filter);

    public abstract AppSettings getSelection();

    public abstract void clear();

    public abstract boolean hasItems();

    public abstract List<SocialLink> getBookings();
}
