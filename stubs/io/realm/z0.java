/* Stand-in for the accessor interface Realm's annotation processor generates for the model ServiceEntity (see Realm). */
package io.realm;

public interface z0 {
    int a();
    String e();
    RealmList h();
}
