/* Stand-in for the accessor interface Realm's annotation processor generates for the model CategoryEntity (see Realm). */
package io.realm;

public interface b1 {
    String Z();
    int a();
    String i();
    String z0();
}
