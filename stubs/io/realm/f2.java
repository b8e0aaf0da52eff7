/* Stand-in for the accessor interface Realm's annotation processor generates for the model LocationRealm (see Realm). */
package io.realm;

public interface f2 {
    double J();
    double p0();
}
