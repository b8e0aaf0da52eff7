/* Stand-in for the accessor interface Realm's annotation processor generates for the model RealmProduct (see Realm). */
package io.realm;

public interface d2 {
    int a();
    RealmList b();
    boolean C();
    String i();
    float j();
    boolean l();
    int n();
    RealmList r();
    Object N();
    int t();
    RealmList y();
    RealmList U();
    RealmList W();
    RealmList i0();
    RealmList H();
    RealmList f();
    String B();
    int w0();
    boolean G();
    boolean v0();
}
