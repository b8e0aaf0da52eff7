/* Stand-in for the accessor interface Realm's annotation processor generates for the model RealmProductOption (see Realm). */
package io.realm;

public interface z1 {
    String i();
    String o();
    String p();
}
