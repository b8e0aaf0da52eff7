/* Stand-in for the accessor interface Realm's annotation processor generates for the model RealmProductList (see Realm). */
package io.realm;

public interface b2 {
    RealmList z();
}
