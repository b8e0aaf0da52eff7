/* Stand-in for Realm's generated-proxy marker (see io.realm.Realm); the stand-in makes no proxies. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
