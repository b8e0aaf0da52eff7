/* Stand-in for the accessor interface Realm's annotation processor generates for the model ServiceItemEntity (see Realm). */
package io.realm;

public interface t1 {
    Long a();
    String e();
    String l0();
}
