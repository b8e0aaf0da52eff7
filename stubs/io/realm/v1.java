/* Stand-in for the accessor interface Realm's annotation processor generates for the model RealmProductVariant (see Realm). */
package io.realm;

public interface v1 {
    int a();
    RealmList b();
    int t();
    float j();
    int n();
    Boolean l();
    RealmList F();
}
