package m.b0.d;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/**
 * Stand-in under the minified name that the code calls for kotlin.jvm.internal.Reflection: each
 * call hands on to the real Reflection.
 */
public final class x {
    private x() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    /** property1 */
    public static KProperty1 a(PropertyReference1 property) {
        return Reflection.property1(property);
    }
}
