/* Stand-in for the accessor interface Realm's annotation processor generates for the model TimeOfDay (see Realm). */
package io.realm;

public interface x0 {
    int P();
    int r0();
}
