/* Stand-in for the accessor interface Realm's annotation processor generates for the model PriceGroupEntity (see Realm). */
package io.realm;

public interface p1 {
    int d();
    RealmList r();
    Boolean k();
    String u();
    RealmList f();
    RealmList b();
}
