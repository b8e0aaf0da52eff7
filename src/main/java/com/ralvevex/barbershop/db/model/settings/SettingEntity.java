/*
 * Converts AccountSettings to a managed Realm object and back, holding the notification flag, the
 * language's constant name and the currency id as plain fields.
 */
package com.ralvevex.barbershop.db.model.settings;

import com.ralvevex.barbershop.db.model.Converter;
import com.ralvevex.barbershop.model.app.Language;
import com.ralvevex.barbershop.profile.AccountSettings;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Realm-stored form of the device's AccountSettings; the language is kept by its constant name.
 */
public class SettingEntity extends RealmObject implements Converter<AccountSettings> {
    private boolean showNotifications;
    private String language;
    private int currencyId;

    @Override
    public SettingEntity toRealm(Realm realm, AccountSettings settings) {
        if (settings == null) {
            return null;
        }
        // A new managed object is created on every call.
        SettingEntity entity = realm.createObject(SettingEntity.class);
        entity.showNotifications = settings.isShowNotifications();
        entity.language = settings.getLanguage() != null ? settings.getLanguage().name() : null;
        entity.currencyId = settings.getCurrencyId();
        return entity;
    }

    @Override
    public AccountSettings fromRealm(RealmObject realmObject) {
        // instanceof is false for null as well, so a null or foreign object gives null.
        if (!(realmObject instanceof SettingEntity)) {
            return null;
        }
        SettingEntity entity = (SettingEntity) realmObject;
        // A stored name that no Language constant has makes valueOf throw
        // IllegalArgumentException. A null name stays a null language.
        Language language = entity.language != null ? Language.valueOf(entity.language) : null;
        return new AccountSettings(entity.showNotifications, language, entity.currencyId);
    }
}
