/* Stand-in for the accessor interface Realm's annotation processor generates for the model PriceEntity (see Realm). */
package io.realm;

public interface n1 {
    double o();
    int s();
    boolean d0();
}
