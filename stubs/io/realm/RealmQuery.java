/* Stand-in for Realm's RealmQuery (see Realm): equality conditions on fields, joined by AND. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public E findFirst() {
        for (E e : Realm.all(clazz)) {
            if (matches(e)) {
                return e;
            }
        }
        return null;
    }

    /**
     * The results are a snapshot: objects stored later never join them and deleted ones stay in
     * them, unlike Realm's live RealmResults.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        for (E e : Realm.all(clazz)) {
            if (matches(e)) {
                results.add(e);
            }
        }
        return results;
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        field(fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    private boolean matches(E object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = field(fields.get(i)).get(object);
                Object wanted = values.get(i);
                // A non-numeric value of the wrong type for the field simply never matches here,
                // whereas Realm throws in equalTo.
                boolean same = actual instanceof Number && wanted instanceof Number
                        ? ((Number) actual).longValue() == ((Number) wanted).longValue()
                        : Objects.equals(actual, wanted);
                if (!same) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }
}
