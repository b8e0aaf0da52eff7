/* Stand-in for the accessor interface Realm's annotation processor generates for the model ServiceDetailsEntity (see Realm). */
package io.realm;

public interface r1 {
    int d();
    Integer e0();
    String u();
    int b0();
    RealmList b();
    int m0();
    RealmList f();
    Boolean k();
}
