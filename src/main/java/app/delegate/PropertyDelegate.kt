package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that must be assigned before it is read (reading it first throws), such as
 * TEOApplication.instance or a widget's prices; a holder may give it a first value.
 */
class PropertyDelegate<T>(initial: T? = null) : ReadWriteProperty<Any?, T> {
    @Volatile
    private var value: T? = initial

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
