/*
 * Interface for reading and replacing a MenuConfig and for looking up NavigationItem lists, labels
 * and integer values by NavigationType, plus strings by int id. The component builds one instance
 * from SharedPreferences and Gson.
 */
package com.ralvevex.barbershop.di;

import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.model.app.menu.MenuConfig;

import java.util.List;

public interface SettingsStore {

    void clear();

    void reload();

    List<NavigationItem> getNavigationItems();

    MenuConfig getMenuConfig();

    void setMenuConfig(MenuConfig menuConfig);

    String getLabel(NavigationItem.NavigationType type);

    Integer getIntValue(NavigationItem.NavigationType type);

    String getStringValue(int id);
}
