/*
 * Read-only Kotlin property delegate that returns a value for an owner and a KProperty.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate2 {
    Object getValue(Object thisRef, KProperty property);
}
