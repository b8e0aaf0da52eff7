/* Stand-in for the accessor interface Realm's annotation processor generates for the model DimensionsEntity (see Realm). */
package io.realm;

public interface h1 {
    int I();
    int T();
}
