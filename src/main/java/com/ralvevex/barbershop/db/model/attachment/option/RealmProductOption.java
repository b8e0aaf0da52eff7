/*
 * Persists a cart Option as three strings: name, value and type. toRealm stores the OptionType
 * constant by its declared name, and fromRealm turns that name back into the enum with valueOf.
 */
package com.ralvevex.barbershop.db.model.attachment.option;

import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.cart.option.OptionType;
import com.ralvevex.barbershop.db.model.Converter;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.z1;

public class RealmProductOption extends RealmObject implements Converter<Option>, z1 {

    private String name;

    private String value;

    private String type;

    /**
     * This is Realm's required no-arg constructor; it fills all three strings with empty values
     * instead of null.
     */
    public RealmProductOption() {
        this("", "", "");
    }

    public RealmProductOption(String name, String value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    @Override
    public Option fromRealm(RealmObject realmObject) {
        RealmProductOption productOption = (realmObject instanceof RealmProductOption) ? (RealmProductOption) realmObject : null;
        return (productOption != null) ? new Option(productOption.i(), productOption.o(), OptionType.valueOf(productOption.p())) : null;
    }

    @Override
    public RealmProductOption toRealm(Realm realm, Option option) {
        if (option == null) {
            return null;
        }

        RealmProductOption realmOption = realm.createObject(RealmProductOption.class);
        realmOption.setName(option.getName());
        realmOption.setValue(option.getValue());
        // name() gives the exact constant name that valueOf expects in fromRealm, and getType()
        // must be non-null here.
        realmOption.setType(option.getType().name());
        return realmOption;
    }

    @Override
    public String i() {
        return name;
    }

    @Override
    public String o() {
        return value;
    }

    @Override
    public String p() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }
}
