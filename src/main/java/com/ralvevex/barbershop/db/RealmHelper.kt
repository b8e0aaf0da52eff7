@file:JvmName("RealmHelper")

package com.ralvevex.barbershop.db

import com.ralvevex.barbershop.db.model.Converter
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Converts each model into [realm] and appends it to [realmList]. Nothing happens for a null list
 * or null models. Must run inside a write transaction.
 */
fun <T> addAllToRealmList(realm: Realm, realmList: RealmList<*>?, models: List<T>?, converter: Converter<T>) {
    @Suppress("UNCHECKED_CAST")
    val list = realmList as RealmList<RealmObject>? ?: return
    models?.forEach { model -> converter.toRealm(realm, model)?.let { list.add(it) } }
}

/** The stored entities mapped back to models; entities that map to null are left out. */
fun <T> RealmList<*>.mapToList(converter: Converter<T>): List<T> = mapAll(this, converter)

fun <T> mapAllToList(realmList: List<*>, converter: Converter<T>): List<T> = mapAll(realmList, converter)

fun <T> mapAll(realmList: List<*>, converter: Converter<T>): ArrayList<T> =
        realmList.mapNotNullTo(ArrayList()) { converter.fromRealm(it as RealmObject?) }

fun <E : RealmObject> findFirst(realm: Realm, clazz: Class<E>): E? = realm.where(clazz).findFirst()

/** The first stored entity of [clazz] as a model, or null when none is stored. */
fun <E : RealmObject, T> findFirstMapped(realm: Realm, clazz: Class<E>, converter: Converter<T>): T? =
        findFirst(realm, clazz)?.let { converter.fromRealm(it) }

/** Stores [item] through [converter] in one write transaction. */
fun <T> writeWithConverter(realm: Realm, item: T?, converter: Converter<T>) = write(realm) {
    converter.toRealm(realm, item)
}

fun deleteAllOfClass(realm: Realm, clazz: Class<out RealmObject>) = write(realm) { realm.delete(clazz) }

/** Stores the object, replacing a stored one with the same primary key. */
fun saveObject(realm: Realm, realmObject: RealmObject) = write(realm) { realm.insertOrUpdate(realmObject) }

/** Deletes a stored object; throws for one that is not stored. */
fun deleteObject(realm: Realm, realmObject: RealmObject) = write(realm) { realmObject.deleteFromRealm() }

/** Deletes the object when it is a stored one; otherwise does nothing. */
fun deleteObjectIfPresent(realm: Realm, realmObject: RealmObject?) {
    if (realmObject != null && realmObject.isManaged) {
        deleteObject(realm, realmObject)
    }
}

fun deleteWhereInt(realm: Realm, clazz: Class<out RealmObject>, field: String, value: Int) = write(realm) {
    realm.where(clazz).equalTo(field, value).findAll().deleteAllFromRealm()
}

fun deleteWhereString(realm: Realm, clazz: Class<out RealmObject>, field: String, value: String?) = write(realm) {
    realm.where(clazz).equalTo(field, value).findAll().deleteAllFromRealm()
}

private fun write(realm: Realm, block: () -> Any?) {
    realm.beginTransaction()
    try {
        block()
        realm.commitTransaction()
    } catch (e: Throwable) {
        realm.cancelTransaction()
        throw e
    }
}
