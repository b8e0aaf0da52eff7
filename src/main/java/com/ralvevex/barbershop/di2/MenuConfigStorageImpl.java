/*
 * Keeps the menu configuration and its navigation items as JSON strings in SharedPreferences under
 * two keys and reads them back with Gson through two ResettableLazy fields. Both lazies are
 * registered with one ResettableRegistry, so a single resetAll reaches both; setMenuConfig writes
 * both keys and then resets, reload only resets, and clear removes the keys without resetting. The
 * lookup methods scan the navigation items for the first match by type or id.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.model.app.menu.MenuConfig;
import com.ralvevex.barbershop.util.ListParameterizedType;
import com.ralvevex.barbershop.util.ResettableLazy;
import com.ralvevex.barbershop.util.ResettableLazyFactory;
import com.ralvevex.barbershop.util.ResettableRegistry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MenuConfigStorageImpl implements SettingsStore {
    /**
     * Property references for menuConfig and navigationItems; index 0 and 1 are what getMenuConfig
     * and getNavigationItems pass to their lazies.
     */
    static final KProperty[] properties;

    private static final String NAVIGATION_ITEMS_PREF = "NAVIGATION_ITEMS_PREF";
    private static final String MENU_CONFIG_PREF = "MENU_CONFIG_PREF";

    final SharedPreferences preferences;
    final Gson gson;
    private final ResettableRegistry invalidator;
    private final ResettableLazy menuConfigLazy;
    private final ResettableLazy navigationItemsLazy;

    /**
     * The registry must exist before the lazies, since each lazy is tied to it when built;
     * instances come from MenuConfigModule.
     */
    MenuConfigStorageImpl(SharedPreferences sharedPreferences, Gson gson) {
        this.preferences = sharedPreferences;
        this.gson = gson;
        this.invalidator = new ResettableRegistry();
        this.menuConfigLazy = ResettableLazyFactory.resettableLazy(this.invalidator, new MenuConfigLoader());
        this.navigationItemsLazy = ResettableLazyFactory.resettableLazy(this.invalidator, new NavigationItemsLoader());
    }

    /**
     * With nothing stored under MENU_CONFIG_PREF the preference read is null, Gson returns null
     * for it, and invoke throws a NullPointerException.
     */
    final class MenuConfigLoader extends Lambda<MenuConfig> implements Function0<MenuConfig> {
        MenuConfigLoader() {
            super(0);
        }

        @Override
        public final MenuConfig invoke() {
            Object readValue = MenuConfigStorageImpl.readValue(MenuConfigStorageImpl.this, MenuConfigStorageImpl.MENU_CONFIG_PREF, MenuConfig.class);
            if (readValue != null) {
                return (MenuConfig) readValue;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Copies the parsed list into a new ArrayList, so callers get a mutable list separate from the
     * one Gson built.
     */
    final class NavigationItemsLoader extends Lambda<ArrayList<NavigationItem>> implements Function0<ArrayList<NavigationItem>> {
        NavigationItemsLoader() {
            super(0);
        }

        @Override
        public final ArrayList<NavigationItem> invoke() {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(MenuConfigStorageImpl.readList(MenuConfigStorageImpl.this, MenuConfigStorageImpl.NAVIGATION_ITEMS_PREF, NavigationItem.class));
            return arrayList;
        }
    }

    /**
     * Static bridges like this let the inner loader classes call the private readers.
     */
    public static final List readList(MenuConfigStorageImpl storage, String key, Class type) {
        return storage.readList(key, type);
    }

    private final <T> List<T> readList(String key, Class<T> type) {
        String string = this.preferences.getString(key, "");
        Object fromJson = this.gson.fromJson(string, new ListParameterizedType(type));
        // A null from Gson fails this Kotlin check with IllegalStateException, so readList never
        // returns null.
        Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(json, List\u2026ameterizedType(classOfT))");
        return (List) fromJson;
    }

    private final void writeValue(Object value, String key) {
        String json = this.gson.toJson(value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads see the new JSON.
        this.preferences.edit().putString(key, json).apply();
    }

    public static final Object readValue(MenuConfigStorageImpl storage, String key, Class type) {
        return storage.readValue(key, type);
    }

    private final <T> T readValue(String key, Class<T> type) {
        // Unlike readList, a missing key reads as null here, so the result may be null.
        String string = this.preferences.getString(key, null);
        return this.gson.fromJson(string, type);
    }

    @Override
    public MenuConfig getMenuConfig() {
        return (MenuConfig) this.menuConfigLazy.getValue(this, properties[0]);
    }

    @Override
    public Integer getIntValue(NavigationItem.NavigationType type) {
        NavigationItem found;
        Intrinsics.checkParameterIsNotNull(type, "type");
        Iterator<NavigationItem> it = getNavigationItems().iterator();
        do {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
        } while (!(found.getTypeValue() == type));
        NavigationItem item = found;
        // Example: items with types A (id 3) and B (id 7) and a request for B returns 7; a type
        // absent from the list returns null rather than throwing.
        return item != null ? Integer.valueOf(item.getItemIdValue()) : null;
    }

    @Override
    public String getStringValue(int i) {
        for (NavigationItem next : getNavigationItems()) {
            if (next.getItemIdValue() == i) {
                return next.getNameValue();
            }
        }
        // Unlike getIntValue, getStringValue and getLabel throw when no item matches instead of
        // returning null.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public void setMenuConfig(MenuConfig menuConfig) {
        Intrinsics.checkParameterIsNotNull(menuConfig, "menuConfig");
        writeValue(menuConfig, MENU_CONFIG_PREF);
        writeValue(menuConfig.getNavigationMenuItems(), NAVIGATION_ITEMS_PREF);
        // Reset follows both writes so the next getter call loads the new values.
        this.invalidator.resetAll();
    }

    @Override
    public String getLabel(NavigationItem.NavigationType type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        for (NavigationItem next : getNavigationItems()) {
            if (next.getTypeValue() == type) {
                return next.getNameValue();
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public List<NavigationItem> getNavigationItems() {
        return (List) this.navigationItemsLazy.getValue(this, properties[1]);
    }

    @Override
    public void clear() {
        // Both removals are applied together; the registry is not reset, so previously loaded
        // values may be returned until reload or setMenuConfig.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(NAVIGATION_ITEMS_PREF);
        editor.remove(MENU_CONFIG_PREF);
        editor.apply();
    }

    @Override
    public void reload() {
        this.invalidator.resetAll();
    }

    // Kotlin property references handed to the lazy delegates
    static {
        PropertyReference1Impl menuConfigProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuConfigStorageImpl.class), "menuConfig", "getMenuConfig()Lcom/ralvevex/barbershop/model/app/menu/MenuConfig;");
        Reflection.property1(menuConfigProperty);
        PropertyReference1Impl items = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuConfigStorageImpl.class), "navigationItems", "getNavigationItems()Ljava/util/List;");
        Reflection.property1(items);
        properties = new KProperty[]{menuConfigProperty, items};
    }

}
